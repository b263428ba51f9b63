/*
 * Pairs a view type with a presenter typed on that view; neither adds members to its base type.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit;

import com.welvarix.php.youle.ui.base.BaseView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface PrivateBenefitContract {
    interface View extends BaseView {
    }

    interface MyPresenter extends Presenter<View> {
    }
}
