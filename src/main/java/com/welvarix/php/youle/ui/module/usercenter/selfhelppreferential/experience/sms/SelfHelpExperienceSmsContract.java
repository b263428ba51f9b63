/*
 * Pairs the verify-code screen with its presenter: the view passes the typed code to
 * nextStepClick, and the presenter calls showBankVerifyView once the code is accepted.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.sms;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * 自助开户获取验证码界面
 */

public interface SelfHelpExperienceSmsContract {

    interface View extends LoadDataView {
        /**
         * 跳转银行信息填写界面
         */
        void showBankVerifyView();
    }

    interface MyPresenter extends Presenter<SelfHelpExperienceSmsContract.View> {
        /**
         * 点击下一步
         *
         * @param verifyCode 验证码
         */
        void nextStepClick(String verifyCode);
    }
}
