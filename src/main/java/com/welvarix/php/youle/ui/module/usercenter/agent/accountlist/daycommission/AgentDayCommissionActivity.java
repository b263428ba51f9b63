/*
 * Opens the agent day-commission screen: a static helper builds the explicit intent, and on setup
 * the activity hosts a single AgentDayCommissionFragment directly in the window's content
 * container.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 代理中心 - 账号列表 - 日结佣金
 */
public class AgentDayCommissionActivity extends BaseActivity {
  public static Intent getCallingIntent(Context context) {
    Intent callingIntent = new Intent();
    callingIntent.setClass(context, AgentDayCommissionActivity.class);
    return callingIntent;
  }

  @Override
  protected void initViewsAndEvents(Bundle savedInstanceState) {
    super.initViewsAndEvents(savedInstanceState);
    AgentDayCommissionFragment agentDayCommissionFragment =
        (AgentDayCommissionFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    // After recreation the fragment manager restores the earlier fragment into
    // android.R.id.content, so a new one is added only when none is found there, which avoids
    // stacking two copies.
    if (agentDayCommissionFragment == null) {
      agentDayCommissionFragment = AgentDayCommissionFragment.newInstance();
      ActivityUtils.addFragmentToActivity(
          getSupportFragmentManager(), agentDayCommissionFragment, android.R.id.content);
    }
  }
}
