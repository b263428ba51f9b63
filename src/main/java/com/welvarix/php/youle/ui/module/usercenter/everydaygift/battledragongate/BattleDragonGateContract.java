/*
 * Defines the main Battle Dragon Gate screen: the presenter loads balance, grades and platforms,
 * transfers an amount to a platform and claims yesterday's bonus, while the view shows the data
 * and reports its inputs.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.BattleDragonGateInitResponse;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.ArrayList;

public interface BattleDragonGateContract {

    interface BattleDragonGatePresenter extends Presenter<View> {

        void initBattleDragonGateDatas();

        /**
         * The fragment passes the platform from getGamePlatform as gamePlatform and the amount from
         * getTransferAmount as transferAmount.
         */
        void transfer(String gamePlatform, int transferAmount);

        void getYesterdayBonus();
    }

    interface View extends LoadDataView {

        /**
         * balance is the shown total; list feeds the apply dialog and platformList the platform
         * spinner.
         */
        void showInitBattleDragonGateDatas(
                float balance, ArrayList<BattleDragonGateInitResponse.GradeBean> list, String[] platformList);

        String getGamePlatform();

        int getTransferAmount();

        /**
         * Subtracts transferredAmount from the displayed balance.
         */
        void refreshBonus(int transferredAmount);
    }
}
