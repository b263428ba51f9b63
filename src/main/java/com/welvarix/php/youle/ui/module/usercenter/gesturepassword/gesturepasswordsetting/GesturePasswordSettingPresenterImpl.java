/*
 * Saves the confirmed pattern string through the data source and then tells the view that setup
 * succeeded.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword.gesturepasswordsetting;

import com.welvarix.php.youle.data.source.interfaces.GestureLockDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class GesturePasswordSettingPresenterImpl
        extends BasePresenter<GesturePasswordSettingContract.GesturePasswordSettingView>
        implements GesturePasswordSettingContract.GesturePasswordSettingPresenter {
    private GestureLockDataSource mGestureLockDataSource;

    public GesturePasswordSettingPresenterImpl(GestureLockDataSource gestureLockDataSource) {
        mGestureLockDataSource = gestureLockDataSource;
    }

    @Override
    public void saveGesturePassword(String answer) {
        mGestureLockDataSource.saveGestureLockAnswer(answer);
        // The view is told only after the save call returns, so the screen closes with the answer
        // already handed on.
        mView.successfullySetup();
    }
}
