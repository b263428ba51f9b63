/*
 * Contract for recovering a password by email: the presenter fetches a fresh image verify code and
 * submits account, email and code, while the view supplies the typed values, shows the code image
 * and closes once recovery succeeds.
 */
package com.welvarix.php.youle.ui.module.usercenter.findpwd.email;

import android.graphics.Bitmap;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * 通过邮件找回密码契约
 */

public interface FindPwdByEmailContract {
    interface FindPwdByEmailPresenter extends Presenter<View>{

        void requestNewVerifyCode();

        @SuppressWarnings("UnusedParameters")
        void findPwd(String account, String email, String code);
    }

    @SuppressWarnings("EmptyMethod")
    public interface View extends LoadDataView {
        String getGameAccount();
        String getRegisterEmail();
        String getVerifyCode();
        void refreshVerifyCode(Bitmap bitmap);
        void successfullyFindPwd();
    }
}
