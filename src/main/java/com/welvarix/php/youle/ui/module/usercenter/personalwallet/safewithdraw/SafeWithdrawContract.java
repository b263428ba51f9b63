/*
 * Pairs the withdrawal screen's view, which can load and show the main account balance, with a
 * presenter that declares no methods of its own.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface SafeWithdrawContract {
    interface View extends LoadDataView {

        void showMainAccountBalance(String balance);
    }

    interface MyPresenter extends Presenter<View> {

    }
}
