/*
 * Declares the unbind dialog's contract: the presenter gets the stored card and the typed
 * confirmation number, and the view is told when unbinding succeeded.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting.unbankcard;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface UnBankCardBindContract {

    interface View extends LoadDataView{

        void unbindSuccess();
    }

    interface UnBankCardBindPresenter extends Presenter<UnBankCardBindContract.View>{

        void unbindBankCard(String bankCardNum);

        void setUnbindBankCardInfo(String bankno, String bankname);
    }
}
