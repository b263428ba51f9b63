/*
 * Pairs a view type and a presenter type for the promotion-requirement screen; neither adds
 * methods to its base interface.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.promotionrequirement;

import com.welvarix.php.youle.ui.base.BaseView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface PromotionRequirementContract {

    interface View extends BaseView {

    }

    interface MyPresenter extends Presenter<View> {

    }
}
