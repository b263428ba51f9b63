/*
 * Pairs the sign-up presenter with a view that supplies the chosen level code.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface BattleDragonGateApplyContract {

    interface BattleDragonGateApplyPresenter extends Presenter<View> {

        /**
         * A null code shows a prompt instead of applying.
         */
        void joinBattleDragonGate(String code);
    }

    interface View extends LoadDataView {

        String getLevelCode();
    }
}
