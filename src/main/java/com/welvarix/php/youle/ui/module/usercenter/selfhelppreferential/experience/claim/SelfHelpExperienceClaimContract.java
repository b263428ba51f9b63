/*
 * Pairs the claim screen's view, which shows the platform list, with the presenter that submits a
 * claim.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.claim;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.List;

public interface SelfHelpExperienceClaimContract {

    interface View extends LoadDataView {

        void showPlatformList(List<PlatformViewModel> platformViewModels);

    }

    interface MyPresenter extends Presenter<View> {

        /**
         * curPlatform is null until the user picks a platform.
         */
        void cliamSubmitClick(PlatformViewModel curPlatform, boolean isExperience);

    }

}
