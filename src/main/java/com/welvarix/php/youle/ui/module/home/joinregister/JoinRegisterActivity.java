/*
 * Hosts the join-registration screen by placing a JoinRegisterFragment in the window's
 * android.R.id.content container rather than in a layout of its own.
 */
package com.welvarix.php.youle.ui.module.home.joinregister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class JoinRegisterActivity extends BaseActivity {
    /**
     * @return 跳转到当前activity的Intent
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, JoinRegisterActivity.class);
        return intent;
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The fragment is looked up first so that after the activity is recreated, for example on
        // rotation, the restored fragment is reused instead of a second one being added on top.
        JoinRegisterFragment joinRegisterFragment = (JoinRegisterFragment) this.getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (joinRegisterFragment == null) {
            joinRegisterFragment = JoinRegisterFragment.newInstance();
            ActivityUtils.addFragmentToActivity(this.getSupportFragmentManager(), joinRegisterFragment, android.R.id.content);
        }
    }
}
