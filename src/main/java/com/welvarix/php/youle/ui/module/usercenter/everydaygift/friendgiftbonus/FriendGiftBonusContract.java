/*
 * Pairs the friend gift bonus view and presenter. The presenter loads the balance and platform
 * list and submits transfers. The view shows that data, reports the typed amount and chosen
 * platform, and lowers its shown balance after a successful transfer.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.friendgiftbonus;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * PHP好友禮金協議
 */

public interface FriendGiftBonusContract {
    interface View extends LoadDataView {
        void showBonusAndPlatforms(float money, String url, String[] platforms);
        int getTransferAmount();
        String getTransferToPlatform();
        /**
         * Receives the amount just moved so the view can subtract it locally instead of reloading.
         */
        void refreshBonus(int transferredAmount);
    }

    interface FriendGiftBonusPresenter extends Presenter<FriendGiftBonusContract.View> {
        void getBonusAndPlatforms();
        void commitTransferFriendBonus(String platform, int remit);
    }
}
