/*
 * Defines the two sides of the tiger-machine boom screen. The presenter loads the bonus list and
 * claims single bonuses. The view receives the list and, for a claim, the row position that was
 * passed to receiveBonus, so it can update that row.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.tigermachine;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.ArrayList;

public interface TigerMachineBoomContract {
    interface View extends LoadDataView {
        void showBonusDatas(ArrayList<TigerMachineBoomModel> datas);

        void receiveBonusResult(int receivedPosition);
    }

    interface TigerMachineBoomPresenter extends Presenter<View> {
        void getBonusDatas();

        void receiveBonus(int id, String platform, int receivePosition);
    }
}
