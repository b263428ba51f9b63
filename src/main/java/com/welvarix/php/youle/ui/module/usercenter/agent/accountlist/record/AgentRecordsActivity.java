/*
 * Hosts one agent record screen chosen by an integer extra: initViewsAndEvents reads
 * AGENT_RECORD_CATEGORY from the launching intent and places the matching fragment directly into
 * the window's content container. Each branch first asks the fragment manager for a fragment
 * already in that container. It adds a new one only when none is there, so a recreated activity
 * keeps its restored fragment instead of stacking a second copy. Categories 2 and 3 share one
 * fragment class and differ only by the string passed to its factory.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord.AgentCommissionRecordFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission.AgentDayCommissionFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.offlinemember.OfflineMemberFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment.OfflineProposalFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment.QuotaRecordFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.winningorlosing.WinningOrLosingFragment;

public class AgentRecordsActivity extends BaseActivity {
    //配额记录、离线申请、平台输赢查询、实时输赢查询、离线下级、代理返点记录、代理日返点统计
    public static final String AGENT_RECORD_CATEGORY = "agentRecordCategory";
    @Override
    protected int getContentViewLayoutID() {
        // No layout resource of its own; every fragment is added to android.R.id.content instead.
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, so a launch without a category falls
        // into the first case.
        Bundle extras = this.getIntent().getExtras();
        int agentRecordCategory = extras.getInt(AGENT_RECORD_CATEGORY);
        // Any value outside 0 to 6 matches no case and leaves the screen without a fragment.
        switch (agentRecordCategory){
            case 0:
                // findFragmentById returns the fragment the system restored after recreation;
                // checking it first keeps one instance in the container.
                QuotaRecordFragment quotaRecordFragment = (QuotaRecordFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                if (quotaRecordFragment == null) {
                    quotaRecordFragment = QuotaRecordFragment.newInstance();
                    ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), quotaRecordFragment, android.R.id.content);
                }
                break;
            case 1:
                OfflineProposalFragment offlineProposalFragment = (OfflineProposalFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                if (offlineProposalFragment == null) {
                    offlineProposalFragment = OfflineProposalFragment.newInstance();
                    ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), offlineProposalFragment, android.R.id.content);
                }
                break;
            case 2:
                WinningOrLosingFragment winningOrLosingFragment = (WinningOrLosingFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                if (winningOrLosingFragment == null) {
                    // Same fragment class as category 3; only the string handed to newInstance
                    // differs.
                    winningOrLosingFragment = WinningOrLosingFragment.newInstance("Platform");
                    ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), winningOrLosingFragment, android.R.id.content);
                }
                break;
            case 3:
                WinningOrLosingFragment realTimeWinningOrLosingFragment = (WinningOrLosingFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                if (realTimeWinningOrLosingFragment == null) {
                    realTimeWinningOrLosingFragment = WinningOrLosingFragment.newInstance("realtime");
                    ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), realTimeWinningOrLosingFragment, android.R.id.content);
                }
                break;
            case 4:
                OfflineMemberFragment offlineMemberFragment = (OfflineMemberFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                if (offlineMemberFragment == null) {
                    offlineMemberFragment = OfflineMemberFragment.newInstance();
                    ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), offlineMemberFragment, android.R.id.content);
                }
                break;
            case 5:
                AgentCommissionRecordFragment agentCommissionRecordFragment = (AgentCommissionRecordFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                if (agentCommissionRecordFragment == null) {
                    agentCommissionRecordFragment = AgentCommissionRecordFragment.newInstance();
                    ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), agentCommissionRecordFragment, android.R.id.content);
                }
                break;
            case 6:
                AgentDayCommissionFragment agentDayCommissionFragment = (AgentDayCommissionFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
                if (agentDayCommissionFragment == null) {
                    agentDayCommissionFragment = AgentDayCommissionFragment.newInstance();
                    ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), agentDayCommissionFragment, android.R.id.content);
                }
                break;
        }
    }
}
