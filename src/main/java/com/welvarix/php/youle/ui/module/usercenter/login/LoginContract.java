/*
 * Declares the contract between the login view and its presenter. The view supplies the entered
 * account, the password and the save-password choice. It takes flags that decide where to go after
 * a login succeeds, and it is told of login success, login failure and register success. The
 * presenter logs in and requests a new image verification code. It also notifies the gesture
 * unlock flow after a login that started there.
 */
package com.welvarix.php.youle.ui.module.usercenter.login;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * 登录
 */

public interface LoginContract {
    interface View extends LoadDataView {
        /**
         * 获取游戏账号
         *
         * @return
         */
        String getGameAccount();

        /**
         * 获取游戏密码
         *
         * @return
         */
        String getGamePwd();

        /**
         * 登录成功
         */
        void loginSuccess();

        /**
         * 登录失败
         *
         * @param errorMsg
         */
        void loginFailure(String errorMsg);

        /**
         * 设置是否登录后关闭自身的值
         *
         * @param closeSelf
         */
        void setLoginSucCloseSelfValue(boolean closeSelf);

        /**
         * 注册成功
         */
        void registerSuccess();

        /**
         * 设置登录成功后跳转到消息界面的值
         *
         * @param value
         */
        void setLoginSucJump2MsgValue(boolean value);

        /**
         * 设置是否是从手势密码页面过来的
         * @param b
         */
        void setFromGestureUnlockValue(boolean b);

        /**
         * 获取保存密码的设置状态值
         * @return
         */
        boolean getSaveLoginPwdStatus();
    }

    /**
     * LoginFragment calls notifyGestureUnlockSuccessfullyLogin only from loginSuccess. It does so
     * when close-self and from-gesture-unlock are set and jump-to-message is not.
     */
    interface LoginPresenter extends Presenter<View> {

        /**
         * 登录
         *
         * @param account
         * @param pwd
         */
        void login(String account, String pwd);

        /**
         * 请求获取图片验证码
         */
        void requestNewImgCode();

        /**
         *  从手势密码锁页面登录成功，通知手势密码盒子
         */
        void notifyGestureUnlockSuccessfullyLogin();
    }
}
