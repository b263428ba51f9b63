/*
 * Hosts the gift-registration screen by placing a MallExchangeFragment in the window's content
 * area, returning layout id 0 to BaseActivity instead of a layout of its own.
 */
package com.welvarix.php.youle.ui.module.usercenter.mallexchange;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class MallExchangeActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        MallExchangeFragment fragment = (MallExchangeFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Looking in the content container first avoids adding a second fragment when the activity
        // is recreated and the fragment manager has already restored one.
        if (fragment == null) {
            fragment = MallExchangeFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
        }
    }
}
