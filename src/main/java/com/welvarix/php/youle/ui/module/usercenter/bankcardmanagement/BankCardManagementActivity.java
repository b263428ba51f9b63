/*
 * Hosts the bank card management screen. On setup it puts a BankCardManagementFragment into the
 * android.R.id.content container, and that fragment builds the whole screen.
 */
package com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 银行卡管理界面
 *
 */

public class BankCardManagementActivity extends BaseActivity {
    /**
     * Builds an explicit intent that callers use to start this screen.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, BankCardManagementActivity.class);
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Looks in the content container first, because the fragment manager restores fragments
        // when the activity is recreated.
        BankCardManagementFragment bankCardManagementFragment =
                (BankCardManagementFragment) getSupportFragmentManager()
                        .findFragmentById(android.R.id.content);
        // A new fragment is added only when none is found, so a recreated activity reuses the
        // restored fragment instead of stacking a second one.
        if (bankCardManagementFragment == null) {
            bankCardManagementFragment = BankCardManagementFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    bankCardManagementFragment, android.R.id.content);
        }
    }
}
