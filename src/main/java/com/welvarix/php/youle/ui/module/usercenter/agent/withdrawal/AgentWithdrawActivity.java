/*
 * Hosts the withdrawal form by placing AgentWithdrawFragment into the root content container; all
 * form behaviour lives in that fragment.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * Describe: 申请提现页面
 */

public class AgentWithdrawActivity extends BaseActivity {



    /**
     * Explicit intent with no extras attached.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, AgentWithdrawActivity.class);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        AgentWithdrawFragment agentWithdrawFragment = (AgentWithdrawFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A fragment restored by the fragment manager after recreation is reused, so only first
        // creation adds a new one.
        if (agentWithdrawFragment == null) {
            agentWithdrawFragment = AgentWithdrawFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), agentWithdrawFragment, android.R.id.content);
        }
    }
}
