/*
 * Declares the view and presenter roles of the promotion screen: the presenter pushes mapped
 * records into showPromotionRecords, and the view calls checkSubmit when the user submits.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.model.PromotionViewModel;

import java.util.List;

public interface SelfHelpPromotionContract {

    interface View extends LoadDataView {

        void showPromotionRecords(List<PromotionViewModel> promotionViewModels);
    }

    interface MyPresenter extends Presenter<View> {

        void checkSubmit();
    }
}
