/*
 * Binds each BetQuotaRecordModel into one fragment_bet_quota_query_item row, filling the index,
 * platform, bet quota and join date text views. The list it holds is the one the fragment passes
 * in setDatas, which later grows through addData.
 */
package com.welvarix.php.youle.ui.module.usercenter.betquotaquery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.module.usercenter.betquotaquery.model.BetQuotaRecordModel;
import com.welvarix.youle.R;

import java.util.List;

public class BetQuotaQueryAdapter extends BaseQuickAdapter<BetQuotaRecordModel, BaseViewHolder> {
    public BetQuotaQueryAdapter(List<BetQuotaRecordModel> data) {
        super(R.layout.fragment_bet_quota_query_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BetQuotaRecordModel item) {
        helper
                .setText(R.id.tv_index, item.getIndex())
                .setText(R.id.tv_platform, item.getPlatform())
                .setText(R.id.tv_bet_quota, item.getBetQuota())
                .setText(R.id.tv_join_date, item.getJoinDate());
    }
}
