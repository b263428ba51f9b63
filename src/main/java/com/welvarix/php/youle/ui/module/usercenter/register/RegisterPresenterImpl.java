/*
 * Validates the registration form, sends registration, image-code and statement-URL requests to
 * RegisterDataSource, and turns their outcomes into view updates. The results are handled in
 * processSuccessfulResult and processFailureResult, which branch on the event code. register
 * stores the account name and password in fields that the success branch later uses to save the
 * login name and an encrypted password. Those fields therefore hold meaningful values only after a
 * submission that passed every check.
 */
package com.welvarix.php.youle.ui.module.usercenter.register;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.welvarix.commonlibrary.utils.AESUtil;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.data.source.entity.common.UrlPageResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.RegisterResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.VerifyCodeResponse;
import com.welvarix.php.youle.data.source.interfaces.GestureLockDataSource;
import com.welvarix.php.youle.data.source.interfaces.JPushDataSource;
import com.welvarix.php.youle.data.source.interfaces.RegisterDataSource;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.utils.VerifyCodeUtils;
import com.welvarix.youle.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterPresenterImpl extends BasePresenter<RegisterContract.View> implements RegisterContract.RegisterPresenter {

    private RegisterDataSource mRegisterDataSource;
    private JPushDataSource mJPushRemoteDataSource;
    private GestureLockDataSource mGestureLockDataSource;
    /**
     * Set only when register passes all checks; read when the registration success event arrives.
     */
    private String mGameAccount;
    private String pwd;

    public RegisterPresenterImpl(RegisterDataSource registerDataSource, JPushDataSource jPushRemoteDataSource, GestureLockDataSource gestureLockDataSource) {
        mRegisterDataSource = registerDataSource;
        mJPushRemoteDataSource = jPushRemoteDataSource;
        mGestureLockDataSource = gestureLockDataSource;
    }

    @Override
    public void getVerifyCode() {
        // Loading is shown here and hidden by whichever result handler runs for the code request.
        mView.showLoading();
        mRegisterDataSource.requestNewImgCode();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one short toast; only input
     * that passes them all is sent. TextUtils.isEmpty treats null as empty, so later checks such
     * as isPhone never see null. The password is checked only for being non-empty and equal to the
     * confirmation, not for its format.
     */
    @Override
    public void register(String loginname, String password, String confirmPassword, String phone, String email, String validateCode, boolean registrationAgreementStatus) {

        //用户名不能为空,用户名格式验证
        if (TextUtils.isEmpty(loginname)) {
            ToastUtils.showShort(mView.getContext(), "请输入用户名");
        } else if (!StringUtils.verifyAccountFormat(loginname)) {
            ToastUtils.showShort(mView.getContext(), R.string.account_format_error_tips);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(mView.getContext(), "请输入密码");
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showShort(mView.getContext(), "请输入确认密码");
        } else if (!confirmPassword.equals(password)) {
            ToastUtils.showShort(mView.getContext(), "两次密码不一致");
        } else if (TextUtils.isEmpty(email)) {
            ToastUtils.showShort(mView.getContext(), "请输入邮箱");
        } else if (!StringUtils.isEmail(email)) {
            ToastUtils.showShort(mView.getContext(), "请输入正确的邮箱");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(mView.getContext(), "请输入联系电话");
        } else if (!isPhone(phone)) {
            ToastUtils.showShort(mView.getContext(), "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(validateCode)) {
            ToastUtils.showShort(mView.getContext(), "请输入验证码");
        } else if (!registrationAgreementStatus) {
            ToastUtils.showShort(mView.getContext(), "请勾选注册声明");
        } else {
            // Saved before the request so the success handler can store the login name and encrypt
            // the password. The confirmation and the agreement flag are not sent.
            mGameAccount = loginname;
            pwd = password;
            mView.showLoading();
            mRegisterDataSource.register(loginname, password, phone, email, validateCode);
        }
    }

    @Override
    public void getRegisterStatementWebPageUrl() {
        mRegisterDataSource.getRegisterStatementDetailsPageUrl();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        // A null view means the whole result is ignored, including saving the token and password.
        if (mView != null) {
            mView.hideLoading();

            if (eventCode == "register") {
                mView.registerSuccess();
                //注册成功直接登录
                SPUtils mSp = new SPUtils(mView.getContext(), "reqeust_args");
                // Written into the "reqeust_args" preferences file; the login name is written only
                // when the stored account is non-empty.
                mSp.putString("user_role", "MONEY_CUSTOMER");
                if (!StringUtils.isEmpty(mGameAccount)) {//游戏账号
                    mSp.putString("user_loginname", mGameAccount);
                }
                RegisterResponse registerResponse = (RegisterResponse) data;
                // The cast assumes the data for the register event is a RegisterResponse.
                ReqArgsLocalDataSource.getInstance(mView.getApp()).saveToken(registerResponse.getToken());

                // Push registration below uses the user name read again from the view's field, not
                // the stored account.
                EventHelper.postSuccessfulEvent("noticeRegisterSuccess");
                //注册成功，直接注册极光推送服务
                mJPushRemoteDataSource.initJPush("ul", mView.getUserName(), JPushInterface.getRegistrationID(mView.getContext()));
                // Any exception from encryption or saving is only printed; registration still
                // counts as successful, and the dialog already shown stays open.
                try {
                    //注册成功后加密保存登录密码
                    String pwdEncrypt = AESUtil.encrypt(pwd, ReqArgsLocalDataSource.AES_SECRET_KEY, ReqArgsLocalDataSource.AES_IV);
                    mGestureLockDataSource.saveUserLoginPassword(pwdEncrypt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (eventCode == "getValidateCode") {
                VerifyCodeResponse verifyCodeResponse = (VerifyCodeResponse) data;
                // The bitmap is built from the two values carried by the code response.
                final Bitmap bitmap = VerifyCodeUtils.getInstance().createBitmap(mView.getContext(),
                        verifyCodeResponse.get_a(), verifyCodeResponse.get_b());
                mView.refreshImgCode(bitmap);
            } else if (TextUtils.equals(eventCode, "registerStatementWebPageUrl")) {
                UrlPageResponse response = (UrlPageResponse) data;
                mView.showRegisterStatementDetails(response.getUrl(), response.getOpenType());
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);

        if (mView != null) {
            // Loading is hidden for every event code, including the push failure, which shows
            // nothing else.
            mView.hideLoading();

            if (eventCode == "register") {
                mView.showErrorToast(msg);
                // A new image code is requested without showing loading, so the form offers a
                // fresh code for the next attempt.
                mRegisterDataSource.requestNewImgCode();
            } else if (eventCode == "getValidateCode") {
                mView.showErrorToast(msg);
                // An error image replaces the code, and refreshImgCode leaves the image clickable
                // so a tap retries.
                final Bitmap bitmap = VerifyCodeUtils.getInstance().createErrorHolderBitmap(mView.getContext());
                mView.refreshImgCode(bitmap);
            } else if (TextUtils.equals(eventCode, "jpushInitFailed")) {//注册成功，但是推送服务失败
                //不需要提示用户
            } else if (TextUtils.equals(eventCode, "registerStatementWebPageUrl")) {
                mView.showErrorToast(msg);
            }
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isPhone(String phone) {
        // The pattern requires eleven digits: 1, then 3 to 9, then nine more. "13912345678"
        // matches, while "1391234567" (ten digits) does not. The pattern is compiled on every
        // call, and a null phone would throw from matcher.
        String num = "^(1[3-9])\\d{9}$";
        Pattern p = Pattern.compile(num);
        Matcher m = p.matcher(phone);

        return m.matches();
    }

}
