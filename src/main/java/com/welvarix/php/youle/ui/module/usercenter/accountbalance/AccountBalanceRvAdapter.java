/*
 * Renders each AccountBalanceModel into the account_balance_rv_item cell with the platform name
 * and balance. A null or empty balance hides the balance text and shows the loading control
 * instead, and the two swap once a balance is set.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountbalance;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.youle.R;

import java.util.List;

/**
 * @description: 个人中心 - 账户余额 RecyclerView Adapter
 */

public class AccountBalanceRvAdapter extends BaseQuickAdapter<AccountBalanceModel, BaseViewHolder> {
    public AccountBalanceRvAdapter(List<AccountBalanceModel> data) {
        super(R.layout.account_balance_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountBalanceModel item) {
        // Both visibilities are set on every bind because holders are recycled; a reused cell must
        // not keep the state of the row it showed before.
        holder.setText(R.id.tv_platform_name, item.getPlatformKey())
                .setText(R.id.tv_platform_balance, item.getBalance())
                .setVisible(R.id.tv_platform_balance, !TextUtils.isEmpty(item.getBalance()))
                .setVisible(R.id.ib_platform_balance_load, TextUtils.isEmpty(item.getBalance()));
    }
}
