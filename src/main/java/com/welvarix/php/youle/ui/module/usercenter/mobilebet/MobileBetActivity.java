/*
 * Hosts the mobile betting screen by placing one MobileBetFragment in the window's content
 * container, so the fragment supplies the layout and behaviour.
 */
package com.welvarix.php.youle.ui.module.usercenter.mobilebet;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * Description: <手机投注><br>
 */
public class MobileBetActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        // 使用SupportFragment加载布局
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Looks for an existing fragment first because the fragment manager restores it after
        // recreation, and adding another would stack a second copy.
        MobileBetFragment mobileBetFragment = (MobileBetFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (mobileBetFragment == null) {
            // Create the fragment
            mobileBetFragment = MobileBetFragment.newInstace();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mobileBetFragment, android.R.id.content);
        }
    }
}
