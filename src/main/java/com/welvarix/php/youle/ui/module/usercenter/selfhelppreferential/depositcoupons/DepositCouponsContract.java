/*
 * Pairs the deposit coupons view with its presenter: the presenter pushes the platform list into
 * the view, and the view sends submit requests to the presenter.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.depositcoupons;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;

import java.util.List;

/**
 * 存送优惠
 */

public interface DepositCouponsContract {
    interface View extends LoadDataView {
        void setupPlatformList(List<PlatformViewModel> platformViewModels);
    }

    interface MyPresenter extends Presenter<View> {
        /**
         * The platform may be null when the user has not picked one yet.
         */
        void submit(PlatformViewModel platformViewModel, String couponsCode, String depositMoney);
    }
}
