/*
 * Hosts the account-setting screen the same way the account-list activity does. It adds a new
 * AccountSettingFragment to android.R.id.content only when no fragment is already attached there,
 * and it declares no layout of its own.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class AccountSettingActivity extends BaseActivity {


    /**
     * The intent carries no extras. To set the "isFromBirthdayGift" boolean that
     * AccountSettingFragment reads from the activity intent, a caller has to add it to this intent
     * itself.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, AccountSettingActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        AccountSettingFragment fragment = (AccountSettingFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = AccountSettingFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, android.R.id.content);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

}
