/*
 * Hosts the account settings screen: getCallingIntent builds the launch intent, and
 * initViewsAndEvents places one AccountSettingsFragment into the window's content container.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * @description 账号设置
 */

public class AccountSettingsActivity extends BaseActivity {
    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, AccountSettingsActivity.class);
        return callingIntent;
    }

    @Override
    protected int getContentViewLayoutID() {
        // There is no layout of its own; the screen's content is the fragment added to
        // android.R.id.content below.
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The fragment manager restores fragments after recreation, so reuse an existing one
        // instead of adding a duplicate over it.
        AccountSettingsFragment accountSettinsFragment = (AccountSettingsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);

        if(accountSettinsFragment==null){
            accountSettinsFragment= AccountSettingsFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),accountSettinsFragment,android.R.id.content);
        }
    }

}
