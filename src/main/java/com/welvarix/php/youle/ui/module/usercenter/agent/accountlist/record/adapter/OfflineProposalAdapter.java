/*
 * Renders offline proposal rows in a RecyclerView: convert copies four text fields of each model
 * into the item layout, colours the quota text and gives only the final row a closing background.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.model.OfflineProposalModel;
import com.welvarix.youle.R;

import java.util.List;

public class OfflineProposalAdapter extends BaseQuickAdapter<OfflineProposalModel, BaseViewHolder> {
    public OfflineProposalAdapter(List<OfflineProposalModel> data) {
        super(R.layout.fragment_offline_proposal_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfflineProposalModel item) {
        helper.setText(R.id.tv_index_no, item.indexNo)
                .setText(R.id.tv_member_account, item.memberAccount)
                .setText(R.id.tv_create_time, item.creataTime)
                .setText(R.id.tv_quota, item.quota);
        ((TextView)helper.itemView.findViewById(R.id.tv_quota)).setTextColor(0xffff4d4d);
        // Holders are reused, so the else branch clears the background; otherwise a holder that
        // once drew the last row would carry the bottom drawable into middle rows. With
        // getItemCount() at 5, only position 4 gets it.
        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == getItemCount()-1){
            helper.itemView.setBackgroundResource(R.drawable.agent_account_list_records_bottom_bg);
        } else {
            helper.itemView.setBackgroundResource(0);
        }
    }
}
