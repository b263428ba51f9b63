/*
 * Hosts the find-account screen and adds a FindAccountFragment to the content container only when
 * one is not already there. A recreated activity therefore keeps its restored fragment instead of
 * stacking a second one.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * description: 找回账号
 */
public class FindAccountActivity extends BaseActivity {

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        FindAccountFragment findAccountFragment = (FindAccountFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);

        if (findAccountFragment == null) {
            findAccountFragment = FindAccountFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), findAccountFragment, android.R.id.content);
        }
    }
}
