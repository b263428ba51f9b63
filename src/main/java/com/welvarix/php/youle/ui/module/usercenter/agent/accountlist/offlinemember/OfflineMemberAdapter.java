/*
 * Binds each OfflineMemberModel to a list row: index, account, quota and source as text, plus a
 * coloured status label and a bottom background on the final row.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.offlinemember;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.utils.RowBackgrounds;
import com.welvarix.youle.R;

import java.util.List;

/**
 * 离线会员
 */
public class OfflineMemberAdapter extends BaseQuickAdapter<OfflineMemberModel, BaseViewHolder> {

    public OfflineMemberAdapter(List<OfflineMemberModel> data) {
        super(R.layout.fragment_offline_member_item, data);
    }

    /**
     * Runs for every row that is bound, so the colours are set again each time and are not left
     * over from a recycled row.
     */
    @Override
    protected void convert(BaseViewHolder helper, OfflineMemberModel item) {

        //序号、会员账号、账户额度、来源、状态
        helper.setText(R.id.tv_index_no, item.indexNo)
                .setText(R.id.tv_member_account, item.memberAccount)
                .setText(R.id.tv_account_quota, item.accountQuota)
                .setText(R.id.tv_source_url, item.sourceUrl);

        TextView tvStatus = (TextView) helper.itemView.findViewById(R.id.tv_status);
        // Status 0 shows the enabled string in red; any other value shows the disable string in
        // green.
        tvStatus.setText(item.status == 0 ? R.string.enabled : R.string.disable);
        tvStatus.setTextColor(item.status == 0 ? 0xFFFF4D4D : 0xFF58C660);

        TextView accountQuota = (TextView) helper.itemView.findViewById(R.id.tv_account_quota);
        accountQuota.setTextColor(0xFF38C0FF);
        // This is an identity test against the adapter's current data list, so once more pages are
        // appended a different item becomes last.
        List<OfflineMemberModel> data = getData();
        //最后一项使用底部背景
        // Only the row bound to the last data item gets the bottom background drawable.
        RowBackgrounds.set(helper.itemView, item == data.get(data.size() - 1),
                R.drawable.agent_account_list_records_bottom_bg);

    }
}
