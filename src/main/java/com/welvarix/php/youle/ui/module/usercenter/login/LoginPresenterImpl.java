/*
 * Drives the login screen: it checks the entered account and password, asks the login data source
 * to sign in, and reacts to the events that come back through BasePresenter's
 * processSuccessfulResult and processFailureResult. The account and password are kept in fields
 * between login and its success event, because the success handler stores them. The handler saves
 * the token through ReqArgsLocalDataSource and the role and login name in the "reqeust_args"
 * preferences. It saves the AES-encrypted password there only when the view's save-password switch
 * is on, and always hands it to the gesture-lock data source. It then posts a login-success event
 * and registers the account with JPush.
 */
package com.welvarix.php.youle.ui.module.usercenter.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.welvarix.commonlibrary.utils.AESUtil;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.LoginResponse;
import com.welvarix.php.youle.data.source.interfaces.GestureLockDataSource;
import com.welvarix.php.youle.data.source.interfaces.JPushDataSource;
import com.welvarix.php.youle.data.source.interfaces.LoginDataSource;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

public class LoginPresenterImpl extends BasePresenter<LoginContract.View> implements LoginContract.LoginPresenter {

    private JPushDataSource mJPushRemoteDataSource;
    private LoginDataSource mLoginDataSource;
    private GestureLockDataSource mGestureLockDataSource;

    public LoginPresenterImpl(LoginDataSource loginDataSource, JPushDataSource jPushRemoteDataSource, GestureLockDataSource gestureLockDataSource) {
        mLoginDataSource = loginDataSource;
        mJPushRemoteDataSource = jPushRemoteDataSource;
        mGestureLockDataSource = gestureLockDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        try {
            Intent intent = ((Activity) mView.getContext()).getIntent();
            mView.setLoginSucCloseSelfValue(intent.getBooleanExtra("loginSucCloseSelf", false));
            mView.setLoginSucJump2MsgValue(intent.getBooleanExtra("jump2Message", false));
            mView.setFromGestureUnlockValue(intent.getBooleanExtra("FromGestureUnlockPage", false));
        } catch (Exception e) {
        }
    }

    /**
     * Held from login until the "login" success event stores them. Both stay null if login was
     * never called on this presenter.
     */
    private String mGameAccount;
    private String mGamePwd;

    @Override
    public void login(String loginName, String pwd) {
        // The empty name is checked before the empty password, so only the first failing field
        // gets a toast, and neither a loading indicator nor a request follows.
        if (TextUtils.isEmpty(loginName)) {
            ToastUtils.showShort(mView.getContext(), R.string.username_format_error_tips);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort(mView.getContext(), R.string.pls_input_game_pwd);
            return;
        }
        mGameAccount = loginName;
        mGamePwd = pwd;
        // Whichever result callback arrives next hides this loading indicator.
        mView.showLoading();
        mLoginDataSource.login(loginName, pwd);
    }

    @Override
    public void requestNewImgCode() {
        mView.showLoading();
        mLoginDataSource.requestNewImgCode();
    }

    @Override
    public void notifyGestureUnlockSuccessfullyLogin() {
        // Tells other screens about the gesture-unlock login and marks the gesture lock as
        // unlocked.
        EventHelper.postSuccessfulEvent("GestureUnlockLogin");
        mGestureLockDataSource.setGestureLockLocked(false);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // Results can arrive after the view is detached, so nothing is touched once mView is null;
        // the base class still sees every event first.
        if (mView == null) {
            return;
        }
        mView.hideLoading();
        if (eventCode == "login") {
            mView.loginSuccess();
            LoginResponse loginResponse = (LoginResponse) data;
            //保存token
            String token = loginResponse.getToken();
            // The cast requires the view to be a LoginFragment attached to an Activity.
            ReqArgsLocalDataSource.getInstance(((LoginFragment) mView).getActivity()).saveToken(token);
            //保存user_role
            SPUtils mSp = new SPUtils(mView.getContext(), "reqeust_args");
            mSp.putString("user_role", loginResponse.getRole());
            // The login name is written only when non-empty, so a null or empty account leaves any
            // earlier stored name in place.
            if (!StringUtils.isEmpty(mGameAccount)) {
                mSp.putString("user_loginname", mGameAccount);
            }
            //登录成功，保存登录密码
            try {
                String key = ReqArgsLocalDataSource.AES_SECRET_KEY;
                String initVector = ReqArgsLocalDataSource.AES_IV;
                // Uses the key and IV constants from ReqArgsLocalDataSource. If encryption throws,
                // none of the password steps below run, but the event post and the JPush
                // registration after the catch still happen.
                String encryptPsw = AESUtil.encrypt(mGamePwd, key, initVector);
                // With saving off, the flag is stored as false and the stored password is blanked,
                // yet the encrypted password still goes to the gesture-lock data source below.
                if (mView.getSaveLoginPwdStatus()) {
                    mSp.putBoolean("user_password_save_status", true);
                    mSp.putString("user_password", encryptPsw);
                } else {
                    mSp.putBoolean("user_password_save_status", false);
                    mSp.putString("user_password", "");
                }
                mGestureLockDataSource.saveUserLoginPassword(encryptPsw);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //通知其他页面登录成功事件
            EventHelper.postSuccessfulEvent("noticeLoginSuccess");
            //初始化jpush
            mJPushRemoteDataSource.initJPush("ul", mView.getGameAccount(), JPushInterface.getRegistrationID(mView.getContext()));
        } else if (TextUtils.equals(eventCode, "jpushInitSuccess")) {
        } else if (TextUtils.equals(eventCode, "noticeRegisterSuccess")) {
            // A registration-success notice from elsewhere is passed on to the view; the JPush
            // init event above is accepted with no action.
            mView.registerSuccess();
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String errMsg, Object extras, boolean specialHandled) {
        super.processFailureResult(eventCode, errMsg, extras, specialHandled);
        if (mView == null) {
            return;
        }
        mView.hideLoading();
        // Only a login failure reaches the view; a JPush init failure just hides the loading
        // indicator.
        if (eventCode == "login") {
            mView.loginFailure(errMsg);
        } else if (TextUtils.equals(eventCode, "jpushInitFailed")) {
        }
    }


}
