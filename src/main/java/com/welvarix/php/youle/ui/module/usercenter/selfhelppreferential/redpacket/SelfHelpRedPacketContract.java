/*
 * Defines the two sides of the red packet screen: the view receives the platform choices to show,
 * and the presenter accepts a submission of the chosen platform, which may be null, plus the
 * entered coupon code.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.redpacket;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;

import java.util.List;

public interface SelfHelpRedPacketContract {
    interface View extends LoadDataView {
        void setupPlatformList(List<PlatformViewModel> platformViewModels);
    }

    interface MyPresenter extends Presenter<SelfHelpRedPacketContract.View> {
        void submit(PlatformViewModel mCurPlatform, String couponsCode);
    }
}
