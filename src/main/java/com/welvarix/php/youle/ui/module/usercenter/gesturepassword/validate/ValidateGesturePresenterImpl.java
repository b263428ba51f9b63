/*
 * Backs the gesture validation screen. It reads the stored gesture answer from the injected
 * GestureLockDataSource and the login name from shared preferences. It also turns matching success
 * events into the view's successfully callback.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword.validate;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.interfaces.GestureLockDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class ValidateGesturePresenterImpl extends BasePresenter<ValidateGestureContract.GestureUnlockView> implements ValidateGestureContract.GestureUnlockPresenter {

    private GestureLockDataSource mGestureLockDataSource;

    public ValidateGesturePresenterImpl(GestureLockDataSource source) {
        mGestureLockDataSource = source;
    }

    @Override
    public String getGestureLockAnswer() {
        return mGestureLockDataSource.getGestureLockAnswer();
    }

    @Override
    public String getLoginName() {
        // The application context is reached through mView, so this only works while a view is
        // attached; with mView null it throws.
        SPUtils spUtils = new SPUtils(mView.getApp(), "reqeust_args");
        String loginName = spUtils.getString("user_loginname");
        return loginName;
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object obj) {
        super.processSuccessfulResult(eventCode, data, obj);
        // Events arriving after the view detaches are ignored; both the gesture login event and
        // the password dialog's event end in the same success path.
        if (mView != null) {
            mView.hideLoading();
            if (TextUtils.equals(eventCode, "GestureUnlockLogin")) {
                mView.successfully();
            } else if (TextUtils.equals(eventCode, "notice_gesture_setting_validate_pwd_success")) {
                mView.successfully();
            }
        }

    }
}
