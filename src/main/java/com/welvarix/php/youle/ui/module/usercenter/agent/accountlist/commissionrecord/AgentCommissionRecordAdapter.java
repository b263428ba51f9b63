/*
 * RecyclerView adapter that shows each commission row model in the agent_commission_record_item
 * layout, writing one field into each of eight text views.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord.model.AgentCommissionRecordViewModel;
import com.welvarix.youle.R;

import java.util.List;

public class AgentCommissionRecordAdapter extends BaseQuickAdapter<AgentCommissionRecordViewModel, BaseViewHolder> {

    /**
     * The list is handed to BaseQuickAdapter as its data, and rows are drawn from it in order.
     */
    public AgentCommissionRecordAdapter(List<AgentCommissionRecordViewModel> data) {
        super(R.layout.agent_commission_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AgentCommissionRecordViewModel agentCommissionRecordViewModel) {
        // BaseQuickAdapter calls this for each row it displays; setText returns the holder, so the
        // calls chain. The index arrives as a string already computed by the mapper.
        baseViewHolder.setText(R.id.commission_record_index_tv, agentCommissionRecordViewModel.getIndex())
            .setText(R.id.commission_record_date_tv, agentCommissionRecordViewModel.getDate())
            .setText(R.id.commission_record_account_name_tv, agentCommissionRecordViewModel.getAccountName())
            .setText(R.id.commission_record_xi_ma_tv, agentCommissionRecordViewModel.getXiMaPreferential())
            .setText(R.id.commission_record_first_deposit_tv, agentCommissionRecordViewModel.getFirstDepositPreferential())
            .setText(R.id.commission_record_win_loss_amount_tv, agentCommissionRecordViewModel.getWinLossAmount())
            .setText(R.id.commission_record_other_tv, agentCommissionRecordViewModel.getOtherPreferential())
            .setText(R.id.commission_record_remark_tv, agentCommissionRecordViewModel.getRemark());
    }
}
