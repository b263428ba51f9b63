/*
 * Defines what the registration screen supplies to its presenter (form values and the agreement
 * status) and what the presenter drives back: success, a new image code bitmap, and the agreement
 * page.
 */
package com.welvarix.php.youle.ui.module.usercenter.register;

import android.graphics.Bitmap;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface RegisterContract {

    interface View extends LoadDataView {

        String getUserName();

        String getPwd();

        String getRePwd();

        String getPhone();

        String getEmail();

        String getImgCode();

        boolean getRegisterStatementStatus();

        void registerSuccess();

        void refreshImgCode(Bitmap bitmap);

        void showRegisterStatementDetails(String url, String openType);
    }

    interface RegisterPresenter extends Presenter<RegisterContract.View> {

        void getVerifyCode();

        /**
         * Takes the same values the View getters expose, so a caller can pass them straight
         * through.
         */
        void register(String userName, String password, String confirmPassword,
                      String phoneNum, String email, String verificationCode, boolean registrationAgreementStatus);

        void getRegisterStatementWebPageUrl();
    }

}
