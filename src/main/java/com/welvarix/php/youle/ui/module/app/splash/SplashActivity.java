/*
 * Hosts the splash screen by giving callers an explicit launch intent and, once the base setup has
 * run, placing one SplashFragment in the window's content area, where all splash behavior lives.
 */
package com.welvarix.php.youle.ui.module.app.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // On recreation the fragment manager restores the earlier fragment into
        // android.R.id.content, so adding one only when none is found keeps a single instance.
        SplashFragment splashFragment = (SplashFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (null == splashFragment) {
            splashFragment = SplashFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), splashFragment, android.R.id.content);
        }

    }


}
