/*
 * Hosts the self-service center screen: on startup it looks for a SafeCenterFragment already in
 * the content container and adds a new one only when none is there.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * description: 自助中心
 */
public class SafeCenterActivity extends BaseActivity {

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        SafeCenterFragment safeCenterFragment = (SafeCenterFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);

        // After the activity is recreated, the fragment manager restores the earlier fragment, so
        // adding another here would stack a duplicate.
        if (safeCenterFragment == null) {
            safeCenterFragment = SafeCenterFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), safeCenterFragment, android.R.id.content);
        }
    }
}
