/*
 * Hosts the login screen by placing a LoginFragment in the window's root content container,
 * android.R.id.content, unless one is already there. The activity sets no layout of its own and
 * returns id 0. getCallingIntent returns an explicit Intent with no extras.
 */
package com.welvarix.php.youle.ui.module.usercenter.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class LoginActivity extends BaseActivity {
        @Override
        protected int getContentViewLayoutID() {
            return 0;
        }

        public static Intent getCallingIntent(Context context) {
            Intent intent = new Intent(context, LoginActivity.class);
            return intent;
        }

        @Override
        protected void initViewsAndEvents(Bundle savedInstanceState) {
            // Reusing a fragment already in the container keeps a recreated activity from adding a
            // second LoginFragment over the first.
            super.initViewsAndEvents(savedInstanceState);
            //查询碎片Fragement
            LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager()
                    .findFragmentById(android.R.id.content);
            // 判断碎片是否创建
            if (loginFragment == null) {
                // Create the fragment
                loginFragment = LoginFragment.newInstance();
                //加载fragement
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), loginFragment, android.R.id.content);
            }
        }
}
