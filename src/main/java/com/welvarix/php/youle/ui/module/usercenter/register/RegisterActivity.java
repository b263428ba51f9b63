/*
 * Hosts the registration screen by placing a RegisterFragment in the activity's root content view.
 */
package com.welvarix.php.youle.ui.module.usercenter.register;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class RegisterActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Reusing a fragment already found in the content container avoids adding a second copy
        // when the activity is recreated and the fragment manager restores the old one.
        RegisterFragment registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if(registerFragment == null) {
            registerFragment = RegisterFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    registerFragment, android.R.id.content);
        }
    }
}
