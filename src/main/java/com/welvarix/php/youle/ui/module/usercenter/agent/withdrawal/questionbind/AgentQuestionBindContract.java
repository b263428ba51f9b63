/*
 * Pairs the security question binding screen with its presenter; the presenter sends the question
 * list and the success result back through View.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.questionbind;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * 代理提款模块-秘保密码
 */

public interface AgentQuestionBindContract {

    interface MyPresenter extends Presenter<View> {


        /**
         * secretPos is a position in the array passed to setupSecretList.
         */
        void modifyClick(int secretPos, String answer, String loginPassword);
    }

    interface View extends LoadDataView {

        void setupSecretList(String[] secrets);
        void showSetupSuccessView();

    }
}
