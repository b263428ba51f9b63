/*
 * Hosts the account-record menu screen. initViewsAndEvents looks for a fragment already attached
 * to android.R.id.content and adds a new AccountListFragment there only when none is found, so a
 * recreated activity reuses the restored fragment instead of stacking a second one.
 * getCallingIntent builds the plain explicit intent that opens it.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class AccountListActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, AccountListActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        AccountListFragment fragment = (AccountListFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = AccountListFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, android.R.id.content);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 rather than a layout resource; everything on screen comes from the fragment
        // placed in android.R.id.content.
        return 0;
    }
}
