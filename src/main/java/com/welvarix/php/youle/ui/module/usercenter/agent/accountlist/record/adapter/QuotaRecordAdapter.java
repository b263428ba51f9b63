/*
 * Renders quota record rows: convert fills six text fields from each QuotaRecordModel, sets a
 * fixed colour on the operation type text and lets RowBackgrounds choose the row background from
 * whether the row is the final position.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.model.QuotaRecordModel;
import com.welvarix.php.youle.ui.utils.RowBackgrounds;
import com.welvarix.youle.R;

import java.util.List;

public class QuotaRecordAdapter extends BaseQuickAdapter<QuotaRecordModel, BaseViewHolder> {
    public QuotaRecordAdapter(List<QuotaRecordModel> data) {
        super(R.layout.fragment_quota_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotaRecordModel item) {
        helper.setText(R.id.tv_index_no, item.indexNo)
                .setText(R.id.tv_operation_type, item.operationType)
                .setText(R.id.tv_quota_variable, item.quotaVariable)
                .setText(R.id.tv_quota_before_change, item.quotaBeforeChange)
                .setText(R.id.tv_quota_after_change, item.quotaAfterChange)
                .setText(R.id.tv_join_date, item.joinDate);
        ((TextView)helper.itemView.findViewById(R.id.tv_operation_type)).setTextColor(0xffff4d4d);
        int adapterPosition = helper.getAdapterPosition();
        // The flag is true only for the position equal to getItemCount()-1, e.g. position 9 when
        // the count is 10, and is recomputed on every bind because holders are recycled.
        RowBackgrounds.set(helper.itemView, adapterPosition == getItemCount()-1, R.drawable.agent_account_list_records_bottom_bg);
    }
}
