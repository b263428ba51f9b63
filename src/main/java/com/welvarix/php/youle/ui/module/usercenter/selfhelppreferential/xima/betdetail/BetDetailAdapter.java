/*
 * Binds each XiMaSingleViewModel to one row of the item_xima_bet_detial layout. BaseQuickAdapter's
 * view holder fills the platform name, valid amount, rate and returned-amount text views for each
 * item.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.betdetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.model.XiMaSingleViewModel;
import com.welvarix.youle.R;

import java.util.List;

public class BetDetailAdapter extends BaseQuickAdapter<XiMaSingleViewModel, BaseViewHolder> {

    public BetDetailAdapter(List<XiMaSingleViewModel> data) {
        super(R.layout.item_xima_bet_detial, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, XiMaSingleViewModel model) {
        // setText returns the holder, so the four calls chain. Each getter's value goes straight
        // into its view, with no formatting in this method.
        baseViewHolder.setText(R.id.tv_platform, model.getPlatformName())
                .setText(R.id.tv_money, model.getValidAmount())
                .setText(R.id.tv_rate, model.getRate())
                .setText(R.id.tv_return_money, model.getXimaAmount());
    }
}
