/*
 * Pairs the wallet screen's presenter, which is asked for an online pay URL, with its view, which
 * shows the main account balance.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface PersonalWalletContract {
    interface MyPresenter extends Presenter<MyView>{
        void getOnlinePayUrl();
    }

    interface MyView extends LoadDataView{
        void showMainAccountBalance(String mainAccountBalance);
    }
}
