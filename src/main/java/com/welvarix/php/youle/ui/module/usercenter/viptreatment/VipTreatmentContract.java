/*
 * Declares the view and presenter types for the VIP treatment screen; neither adds anything to the
 * base view and presenter interfaces.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment;

import com.welvarix.php.youle.ui.base.BaseView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface VipTreatmentContract {
    interface View extends BaseView {
    }

    interface MyPresenter extends Presenter<VipTreatmentContract.View> {
    }
}
