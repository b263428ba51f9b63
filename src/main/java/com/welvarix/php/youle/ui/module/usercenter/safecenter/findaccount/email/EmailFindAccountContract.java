/*
 * Contract that pairs the email account-recovery view with its presenter. The view shows loading
 * state and new verify-code bitmaps, and the presenter requests verify codes and submits the email
 * and code.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.email;

import android.graphics.Bitmap;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * description: 邮箱找回账号的mvp类
 */
public interface EmailFindAccountContract {
    interface MyView extends LoadDataView {

        /**刷新验证码*/
        void refreshVerifyCode(Bitmap bitmap);
    }
    interface MyPresenter extends Presenter<MyView> {

        /**
         * 请求新的验证码
         */
        void requestNewVerifyCode();

        /**
         * 邮箱找回账号
         * @param email 邮箱
         * @param verifyCode 验证码
         */
        void findAccount(String email, String verifyCode);
    }
}
