/*
 * Hosts the screen for moving an amount between two platform accounts: callers launch it with the
 * Intent from getCallingIntent, and setup puts one IndoorTransferFragment straight into the
 * window's content area, where all the work happens.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class IndoorTransferActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, IndoorTransferActivity.class);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Looks for a fragment already attached to android.R.id.content, as after recreation, so a
        // new one is only added when none exists.
        IndoorTransferFragment fragment = (IndoorTransferFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = IndoorTransferFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
        }
    }
}
