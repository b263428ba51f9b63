/*
 * Hosts the agent account list screen by attaching an AgentAccountListFragment to the window's
 * root content container, android.R.id.content, instead of inflating a layout of its own.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class AgentAccountListActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        // No layout resource is supplied here because all visible content comes from the fragment
        // added below.
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        AgentAccountListFragment agentAccountListFragment =
                (AgentAccountListFragment) getSupportFragmentManager()
                        .findFragmentById(android.R.id.content);

        // After recreation the fragment manager has already restored the fragment, so adding only
        // when none is found avoids stacking a second copy.
        if (agentAccountListFragment == null) {
            agentAccountListFragment = AgentAccountListFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    agentAccountListFragment, android.R.id.content);
        }
    }
}
