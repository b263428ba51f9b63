/*
 * Menu screen for agent account records: it sets the title, closes the host activity on the back
 * icon, and turns each of seven entries into a numeric category passed to AgentRecordsActivity. No
 * presenter is created, and the loading callbacks from the view contract do nothing.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.AgentRecordsActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

public class AgentAccountListFragment
        extends BaseFragment<AgentAccountListContract.AgentAccountListPresenter>
        implements AgentAccountListContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static AgentAccountListFragment newInstance() {
        return new AgentAccountListFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_agent_account_list;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.agent_account_list);
    }

    /**
     * Returning null leaves this screen with no presenter; all work happens in onClick.
     */
    @Override
    protected AgentAccountListContract.AgentAccountListPresenter generatePresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({
            R.id.iv_back,
            R.id.tv_quota_record,
            R.id.tv_offline_proposal,
            R.id.tv_platform_winning_or_losing,
            R.id.tv_real_time_winning_or_losing,
            R.id.tv_offline_member,
            R.id.tv_commission_list,
            R.id.tv_day_knot_commission
    })
    public void onClick(View view) {
        // -1 means "do not navigate"; it stays -1 for the back icon and for any id not matched
        // below.
        int index = -1;
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.tv_quota_record:
                // Categories 0 to 6 follow the order of the entries; the receiving activity must
                // read them under the same "agentRecordCategory" key.
                index = 0;
                break;
            case R.id.tv_offline_proposal:
                index = 1;
                break;
            case R.id.tv_platform_winning_or_losing:
                index = 2;
                break;
            case R.id.tv_real_time_winning_or_losing:
                index = 3;
                break;
            case R.id.tv_offline_member:
                index = 4;
                break;
            case R.id.tv_commission_list:
                index = 5;
                break;
            case R.id.tv_day_knot_commission:
                index = 6;
                break;
        }

        // Example: tapping tv_commission_list sets index 5, so AgentRecordsActivity is started
        // with a bundle holding agentRecordCategory = 5.
        if (index != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("agentRecordCategory", index);
            Navigator.navigatorToNextPage(getActivity(), AgentRecordsActivity.class, bundle, false);
        }
    }
}
