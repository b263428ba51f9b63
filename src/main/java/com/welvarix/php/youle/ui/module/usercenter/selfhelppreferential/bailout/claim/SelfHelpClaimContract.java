/*
 * Pairs the claim screen's view, which receives the platform list to pick from, with its
 * presenter, which takes a claim submit for a record number and the chosen platform.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.claim;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;

import java.util.List;

public interface SelfHelpClaimContract {
    interface View extends LoadDataView {
        void setupPlatformList(List<PlatformViewModel> models);
    }

    interface MyPresenter extends Presenter<View> {
        void submitClick(String pno, PlatformViewModel currentPlatform);
    }
}
