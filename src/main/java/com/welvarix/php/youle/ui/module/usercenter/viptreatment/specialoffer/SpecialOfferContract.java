/*
 * Empty view and presenter interfaces that tie the special-offer screen to the shared base view
 * and presenter types.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.specialoffer;

import com.welvarix.php.youle.ui.base.BaseView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface SpecialOfferContract {

    interface View extends BaseView {

    }

    interface MyPresenter extends Presenter<View> {

    }
}
