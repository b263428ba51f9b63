/*
 * Hosts the xima screen: an explicit intent built here opens this activity, which on setup places
 * one SelfHelpXiMaFragment in the window's content container and leaves all further work to it.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class SelfHelpXiMaActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent();
        callingIntent.setClass(context, SelfHelpXiMaActivity.class);
        return callingIntent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        SelfHelpXiMaFragment fragment =
                (SelfHelpXiMaFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A fragment already in the container, such as one the manager restored after recreation,
        // is kept so a second copy is not stacked over it.
        if (fragment == null) {
            fragment = SelfHelpXiMaFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
        }
    }
}
