/*
 * Converts promotion record entries from a server response into view models for a list made of
 * per-platform rows followed by one total row. The list overload walks the entries, skips nulls
 * and decides for each one whether it is the total row. It then hands each entry to the
 * single-item overload, which builds the model and formats the bet amount.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.mapper;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PromotionRecordResponse;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.model.PromotionViewModel;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PromotionMapper {
    /**
     * Returns null for a null entry. Otherwise the row type is TOTAL or PLATFORM according to the
     * flag, and the bet is formatted with two decimals, e.g. 12.5 becomes "12.50".
     */
    public static PromotionViewModel transform(int index, boolean isTotalItem, PromotionRecordResponse.PromotionListBean promotion) {
        PromotionViewModel promotionViewModel = null;
        if (promotion != null) {
            promotionViewModel = new PromotionViewModel(isTotalItem ? PromotionViewModel.TOTAL : PromotionViewModel.PLATFORM);
            promotionViewModel.setIndex(String.valueOf(index));
            promotionViewModel.setPlatform(promotion.getPlatform());
            promotionViewModel.setBetAmount(new DecimalFormat("#0.00").format(promotion.getBet()));
        }
        return promotionViewModel;
    }

    public static List<PromotionViewModel> transform(List<PromotionRecordResponse.PromotionListBean> promotionList) {
        List<PromotionViewModel> promotionViewModels = null;
        if (promotionList != null) {
            promotionViewModels = new LinkedList<>();

            int index = 0;
            // Only non-null entries are counted, so with [A, null, B, C] size is 3 and C, reached
            // at index 2, becomes the total row. Index is incremented before use, so rows are
            // numbered 1, 2, 3. A null list yields null and an empty list yields an empty list.
            int size = promotionList.size() - Collections.frequency(promotionList, null);
            for (PromotionRecordResponse.PromotionListBean promotion : promotionList) {
                if (promotion != null) {
                    boolean isTotalItem = false;
                    //如果是最后一个数据是合计
                    if (index >= size - 1) {
                        isTotalItem = true;
                    }
                    index++;
                    promotionViewModels.add(transform(index, isTotalItem, promotion));
                }
            }
        }
        return promotionViewModels;
    }
}
