/*
 * Shows the agent account setting screen by placing its fragment in the activity's content view.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 代理中心——账号管理——账号设置的Activity
 */

public class AgentAccountSettingActivity extends BaseActivity {

    /**
     * Explicit intent for this activity with no extras.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AgentAccountSettingActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // An existing fragment is looked up first, so a recreated activity reuses the restored
        // fragment instead of adding a second one.
        AgentAccountSettingFragment fragment =
                (AgentAccountSettingFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = AgentAccountSettingFragment.newInstance();

            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, android.R.id.content);
        }
    }
}
