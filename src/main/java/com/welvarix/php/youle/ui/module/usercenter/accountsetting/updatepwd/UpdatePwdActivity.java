/*
 * Hosts the change-login-password screen: getCallingIntent builds the launch intent, and
 * initViewsAndEvents places one UpdatePwdFragment into the window's content container.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting.updatepwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * @description 修改登录密码
 */

public class UpdatePwdActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, UpdatePwdActivity.class);
        return callingIntent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState){
        super.initViewsAndEvents(savedInstanceState);
        // The fragment manager restores existing fragments when the activity is recreated, for
        // example on rotation, so look one up first; adding unconditionally would stack a second
        // form on top.
        UpdatePwdFragment fragment = (UpdatePwdFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = UpdatePwdFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),fragment,android.R.id.content);
        }
    }

}
