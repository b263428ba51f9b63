/*
 * Pairs the gesture-unlock view callbacks with a presenter that supplies the stored gesture answer
 * and the login name for the password fallback dialog.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword.validate;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface ValidateGestureContract {

    interface GestureUnlockView extends LoadDataView {
        /**
         * 手势验证正确
         */
        void correctVerification();

        /**
         * Called when a login or password-validation event succeeds.
         */
        void successfully();

        /**
         * 弹出登录密码验证框
         */
        void accountPasswordLogin();

    }

    public interface GestureUnlockPresenter extends Presenter<GestureUnlockView> {
        /**
         * 获取手势密码答案
         */
        String getGestureLockAnswer();

        String getLoginName();
    }
}
