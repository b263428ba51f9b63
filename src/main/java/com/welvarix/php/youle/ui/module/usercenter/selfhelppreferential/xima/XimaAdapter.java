/*
 * Binds each xima row model to one list item showing platform name, bonus amount, valid bet, rate
 * and start time, and registers the claim and detail buttons so the fragment's child-click
 * listener receives their taps.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.model.XiMaSingleViewModel;
import com.welvarix.youle.R;

import java.util.List;

public class XimaAdapter extends BaseQuickAdapter<XiMaSingleViewModel, BaseViewHolder> {

    public XimaAdapter(List<XiMaSingleViewModel> data) {
        super(R.layout.self_help_xi_ma_ll_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XiMaSingleViewModel singleViewModel) {
        holder.setText(R.id.tv_platform_name, singleViewModel.getPlatformName())
                .setText(R.id.tv_self_help_xi_ma_bonus_amount, singleViewModel.getXimaAmount())
                .setText(R.id.tv_self_help_xi_ma_available_bet, singleViewModel.getValidAmount())
                .setText(R.id.tv_self_help_xi_ma_bonus_rate, singleViewModel.getRate())
                .setText(R.id.tv_date_time, singleViewModel.getStartTime())
                .setVisible(R.id.fl_more, singleViewModel.isShowMore())
                .addOnClickListener(R.id.tv_more_detail)
                .addOnClickListener(R.id.tv_get);
        // Rows the model marks as not claimable keep the claim button shown but disabled.
        holder.getView(R.id.tv_get).setEnabled(singleViewModel.isCanGet());
    }
}
