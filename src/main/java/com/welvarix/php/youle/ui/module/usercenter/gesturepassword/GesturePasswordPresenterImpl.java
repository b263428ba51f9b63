/*
 * Backs the gesture-lock settings screen by passing reads and writes of the lock-enabled flag, the
 * track-display flag and the stored answer straight to a GestureLockDataSource. On each resume the
 * view learns whether the lock is actually on. Enabling the lock while no answer is saved sends
 * the view to the pattern setup screen.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.interfaces.GestureLockDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class GesturePasswordPresenterImpl extends BasePresenter<GesturePasswordContract.GesturePasswordView>
        implements GesturePasswordContract.GesturePasswordPresenter {
    private GestureLockDataSource mGestureLockDataSource;

    public GesturePasswordPresenterImpl(GestureLockDataSource gestureLockDataSource) {
        mGestureLockDataSource = gestureLockDataSource;
    }

    @Override
    public void onViewResume() {
        super.onViewResume();
        // The switch shows on only when the flag is set and a non-empty answer exists, so a lock
        // that was enabled but never given a pattern appears off.
        mView.reSetupGestureLockEnabled(mGestureLockDataSource.isGestureLockEnabled() && !TextUtils.isEmpty(mGestureLockDataSource.getGestureLockAnswer()));
    }

    @Override
    public boolean isGestureLockEnabled() {
        return mGestureLockDataSource.isGestureLockEnabled();
    }

    @Override
    public void setGestureLockEnabled(boolean enabled) {
        mGestureLockDataSource.setGestureLockEnabled(enabled);
        if (enabled && TextUtils.isEmpty(mGestureLockDataSource.getGestureLockAnswer())) {
            mView.goToSetupGestureLock();
        }
    }

    @Override
    public boolean isDisplayGestureTrack() {
        return mGestureLockDataSource.isDisplayGestureTrack();
    }

    @Override
    public void setGestureTrackEnabled(boolean enabled) {
        mGestureLockDataSource.setGestureTrackEnabled(enabled);
    }

    @Override
    public boolean hasSetGesture() {
        return !TextUtils.isEmpty(mGestureLockDataSource.getGestureLockAnswer());
    }
}
