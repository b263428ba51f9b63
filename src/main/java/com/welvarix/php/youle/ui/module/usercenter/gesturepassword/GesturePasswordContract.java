/*
 * Declares how the gesture-password screen and its presenter interact: the presenter reads and
 * stores the lock, gesture and track-display settings, and the view can open gesture setup or
 * reapply the lock state.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * 手势密码协约类
 * 用于 View 层和 Presenter 层交互
 */

public interface GesturePasswordContract {
    interface GesturePasswordView extends LoadDataView {
        void goToSetupGestureLock();

        void reSetupGestureLockEnabled(boolean isGestureLockEnabled);
    }

    interface GesturePasswordPresenter extends Presenter<GesturePasswordView> {

        boolean hasSetGesture();

        boolean isDisplayGestureTrack();

        boolean isGestureLockEnabled();

        void setGestureLockEnabled(boolean isGestureLockEnabled);

        void setGestureTrackEnabled(boolean isDisplayGestureTrack);
    }
}
