/*
 * Pairs the gesture unlock presenter with its view. The presenter reads the stored answer, the
 * track display flag and the locked flag, and can set the locked flag. The view reacts to a
 * correct gesture, a completed login, or a switch to account and password login.
 */
package com.welvarix.php.youle.ui.module.app.gestureunlock;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface GestureUnlockContract {

    interface GestureUnlockPresenter extends Presenter<GestureUnlockView> {

        /**
         * 获取手势解锁答案
         */
        String getGestureLockAnswer();

        /**
         * 是否轨迹显示
         */
        boolean isDisplayGestureTrack();

        /**
         * 手势密码是否被锁定
         */
        boolean isGestureLockLocked();

        /**
         * 设置手势锁定状态
         *
         * @param locked locked
         */
        void setGestureLockLocked(boolean locked);
    }

    interface GestureUnlockView extends LoadDataView {

        /**
         * 手势识别正确后，验证成功
         */
        void correctVerification();

        /**
         * 已成功登录
         */
        void successfullyLogin();

        /**
         * 账号密码登录
         */
        void accountPasswordLogin();
    }
}
