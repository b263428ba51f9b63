/*
 * Hosts the account balance screen. During setup it looks for a fragment already attached to the
 * window's content area, and creates and adds a new AccountBalanceFragment only when none is
 * found. A recreated activity therefore reuses the restored fragment instead of stacking a second
 * one.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountbalance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * @description: 个人中心 - 账户余额 Activity
 */

public class AccountBalanceActivity extends BaseActivity {
    /**
     * Builds the explicit intent that callers use to open this screen; it carries no extras.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, AccountBalanceActivity.class);
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        AccountBalanceFragment accountBalanceFragment = (AccountBalanceFragment)
                getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (accountBalanceFragment == null) {
            // Create the fragment
            accountBalanceFragment = AccountBalanceFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), accountBalanceFragment, android.R.id.content);
        }
    }
}
