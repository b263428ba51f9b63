/*
 * Presenter for gesture unlock that passes reads and writes of the answer, the track display flag
 * and the locked flag straight to the data source given in the constructor. On a successful result
 * it hides loading and, for the GestureUnlockLogin event, tells the view that login succeeded.
 * Results that arrive with no view attached are ignored after the base handling.
 */
package com.welvarix.php.youle.ui.module.app.gestureunlock;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.interfaces.GestureLockDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class GestureUnlockPresenterImpl extends BasePresenter<GestureUnlockContract.GestureUnlockView>
        implements GestureUnlockContract.GestureUnlockPresenter {

    private GestureLockDataSource mGestureLockDataSource;

    public GestureUnlockPresenterImpl(GestureLockDataSource gestureLockDataSource) {
        mGestureLockDataSource = gestureLockDataSource;
    }

    @Override
    public String getGestureLockAnswer() {
        return mGestureLockDataSource.getGestureLockAnswer();
    }

    @Override
    public boolean isDisplayGestureTrack() {
        return mGestureLockDataSource.isDisplayGestureTrack();
    }

    @Override
    public boolean isGestureLockLocked() {
        return mGestureLockDataSource.isGestureLockLocked();
    }

    @Override
    public void setGestureLockLocked(boolean locked) {
        mGestureLockDataSource.setGestureLockLocked(locked);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView == null) {
            return;
        }
        mView.hideLoading();
        // TextUtils.equals also copes with a null eventCode.
        if (TextUtils.equals(eventCode, "GestureUnlockLogin")) {
            mView.successfullyLogin();
        }

    }
}
