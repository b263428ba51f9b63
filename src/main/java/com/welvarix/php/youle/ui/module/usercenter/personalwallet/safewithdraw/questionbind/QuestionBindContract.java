/*
 * Pairs the security-question binding dialog with its presenter: the presenter delivers question
 * texts and a success signal, and the dialog sends bind requests.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.questionbind;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface QuestionBindContract {

    interface View extends LoadDataView {

        /**
         * Positions in this array are the secretPos values later sent back to modifyClick.
         */
        void setupSecretList(String[] secrets);

        void showSetupSuccessView();
    }

    interface MyPresenter extends Presenter<View> {

        //绑定密保
        void modifyClick(int secretPos, String answer, String loginPassword);
    }
}
