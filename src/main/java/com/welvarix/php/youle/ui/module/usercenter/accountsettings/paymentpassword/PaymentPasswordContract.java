/*
 * Pairs the payment-password view with its presenter. The presenter first checks whether a
 * password already exists. The view then shows the matching form and supplies the typed values.
 * Submitting either sets a first password from two values or changes an existing one from three.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsettings.paymentpassword;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface PaymentPasswordContract {

    /**
     * Screen side: reports status-dependent layout, returns typed passwords, and reacts to a
     * completed change.
     */
    interface PaymentPasswordView extends LoadDataView {

        /**
         * 根据设置支付密码的状态切换界面显示，已经设置过支付密码，需要输入原支付密码，否则不输入原支付密码
         */
        void renderViewBySetPaymentPasswordStatus(boolean hasBeenSetPaymentPassword);

        /**
         * 获取原支付密码
         */
        String getOriginalPassword();

        /**
         * 获取新支付密码
         */
        String getNewPassword();

        /**
         * 获取确认新密码
         */
        String getConfirmPassword();

        /**
         * 修改支付密码成功
         */
        void successfullyModified();
    }

    /**
     * Logic side: queries status, validates inputs, and forwards requests to a data source.
     */
    interface PaymentPasswordPresenter extends Presenter<PaymentPasswordView> {

        /**
         * 查询是否已经设置过支付密码
         */
        void hasBeenSetPaymentPassword();

        /**
         * 设置支付密码
         */
        void setupPaymentPassword(String newPaymentPassword, String confirmPaymentPassword);

        /**
         * 修改支付密码
         */
        void modifyPaymentPassword(String originalPaymentPassword,
                                   String newPaymentPassword,
                                   String confirmPaymentPassword);
    }
}
