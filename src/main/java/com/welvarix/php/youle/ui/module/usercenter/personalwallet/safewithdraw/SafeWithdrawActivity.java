/*
 * Hosts SafeWithdrawFragment as the whole content of a screen, which callers start with the intent
 * from getCallingIntent.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class SafeWithdrawActivity extends BaseActivity{

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, SafeWithdrawActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The fragment is looked up in android.R.id.content first. When the system recreates the
        // activity and restores its fragment, this keeps a second copy from being added on top.
        SafeWithdrawFragment fragment = (SafeWithdrawFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = SafeWithdrawFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
        }
    }
}
