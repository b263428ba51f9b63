/*
 * Hosts the promotion-address screen: the activity places an AgentAddressFragment into its root
 * content container, and that fragment handles all loading and display.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class AgentAddressActivity extends BaseActivity {


    /**
     * Builds an explicit intent for this activity with no extras; the caller starts it.
     */
    public static Intent getCallingIntent(Context context){
        Intent intent = new Intent();
        intent.setClass(context, AgentAddressActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        final AgentAddressFragment fragment = (AgentAddressFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // After recreation the fragment manager restores the earlier fragment into
        // android.R.id.content, so a new one is added only on first creation and two copies never
        // stack.
        if (fragment == null){
            AgentAddressFragment agentAddressFragment = AgentAddressFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), agentAddressFragment, android.R.id.content);
        }
    }
}
