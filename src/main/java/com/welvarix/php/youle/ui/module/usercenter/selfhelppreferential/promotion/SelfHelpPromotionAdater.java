/*
 * Binds promotion view models to a RecyclerView and picks one of two row layouts from each item's
 * type. Platform rows show index, platform name and bet amount, while the total row reuses the
 * platform field as its label beside the bet amount.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.model.PromotionViewModel;
import com.welvarix.youle.R;

import java.util.List;

public class SelfHelpPromotionAdater extends BaseMultiItemQuickAdapter<PromotionViewModel, BaseViewHolder> {

    public SelfHelpPromotionAdater(List<PromotionViewModel> data) {
        super(data);

        // 1: per-platform row, 2: total row
        addItemType(PromotionViewModel.PLATFORM, R.layout.self_help_promotion_item_platform_type);
        addItemType(PromotionViewModel.TOTAL, R.layout.self_help_promotion_item_total_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionViewModel item) {
        // The value from getItemType must match a type registered in the constructor; an item of
        // any other type falls through to default and gets no text set here.
        switch (item.getItemType()) {
            case PromotionViewModel.PLATFORM:
                helper.setText(R.id.promotion_index_tv, item.getIndex())
                        .setText(R.id.promotion_platform_tv, item.getPlatform())
                        .setText(R.id.promotion_bet_amount_tv, item.getBetAmount());
                break;
            case PromotionViewModel.TOTAL:
                helper.setText(R.id.promotion_total_tv, item.getPlatform())
                        .setText(R.id.promotion_total_bet_amount_tv, item.getBetAmount());
                break;
            default:
                break;
        }
    }
}
