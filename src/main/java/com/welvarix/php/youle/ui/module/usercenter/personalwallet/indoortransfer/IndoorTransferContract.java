/*
 * Pairs the transfer screen's view and presenter: the presenter loads platforms and balances and
 * validates a transfer, then pushes each result back through the view's render and update calls.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.model.IndoorTransferPlatform;

import java.util.List;

public interface IndoorTransferContract {

    interface View extends LoadDataView {

        void renderPlatforms(List<IndoorTransferPlatform> productPlats);

        void renderAccountBalance(String plat, String balance);

        void updateAccountsBalance(String amount);
    }

    interface MyPresenter extends Presenter<View> {

        void getSelectedPlatformBalance(String selectedPlatValue);

        void getSelectedPlatformAndMainBalance(String selectedPlatValue, String mainValue);

        /**
         * Takes the whole platform list, and the presenter reads the out and in choices from each
         * item's selected flag and index.
         */
        void transferButtonClick(List<IndoorTransferPlatform> product, String transferAmount);
    }
}
