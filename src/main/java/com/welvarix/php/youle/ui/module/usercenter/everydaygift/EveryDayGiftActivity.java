/*
 * Hosts the daily gifts screen by placing EveryDayGiftFragment into the window's content
 * container, android.R.id.content.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 每日赠送
 */
public class EveryDayGiftActivity extends BaseActivity {


    @Override
    protected int getContentViewLayoutID() {
        // Zero rather than a layout resource; all visible content comes from the fragment added
        // below.
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        EveryDayGiftFragment everyDayGiftFragment = (EveryDayGiftFragment)getSupportFragmentManager().
                findFragmentById(android.R.id.content);
        // After recreation the fragment manager restores the fragment, so a new one is created and
        // added only when the container is empty.
        if (everyDayGiftFragment == null) {
            everyDayGiftFragment = EveryDayGiftFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), everyDayGiftFragment, android.R.id.content);
        }

    }
}
