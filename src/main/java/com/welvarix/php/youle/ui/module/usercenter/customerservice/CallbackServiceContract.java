/*
 * Pairs a view that supplies the entered phone number and shows loading with a presenter that
 * requests a callback to that number.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface CallbackServiceContract {

    interface View extends LoadDataView {

        String getContractCellphone();
    }

    interface CallbackServicePresenter extends Presenter<View> {

        void callbackCellphone(String cellphone);
    }
}
