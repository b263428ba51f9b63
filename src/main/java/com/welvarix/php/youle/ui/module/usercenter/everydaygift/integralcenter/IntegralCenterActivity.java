/*
 * Hosts the points-centre screen by placing one IntegralCenterFragment into the window's content
 * container, and the fragment does the rest.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.integralcenter;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 积分中心
 */
public class IntegralCenterActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // An existing fragment is looked up first, so after the activity is recreated the restored
        // fragment is reused instead of a second copy being added.
        IntegralCenterFragment integralCenterFragment = (IntegralCenterFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        //初始化Fragment
        if (integralCenterFragment == null) {
            integralCenterFragment = IntegralCenterFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), integralCenterFragment, android.R.id.content);
        }
    }

}
