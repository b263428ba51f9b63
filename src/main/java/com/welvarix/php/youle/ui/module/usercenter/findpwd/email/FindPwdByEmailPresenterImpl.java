/*
 * Presenter for the email recovery screen. It validates the typed account, email and code before
 * calling the find-password data source, and it asks the login data source for a new image code.
 * Replies come back through the two process handlers, which match on the event codes
 * "findPwdByEmail" and "getValidateCode", hide loading and update the view. Both handlers do
 * nothing when no view is attached.
 */
package com.welvarix.php.youle.ui.module.usercenter.findpwd.email;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.FindPwdResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.VerifyCodeResponse;
import com.welvarix.php.youle.data.source.interfaces.FindPwdDataSource;
import com.welvarix.php.youle.data.source.interfaces.LoginDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.utils.VerifyCodeUtils;
import com.welvarix.youle.R;

public class FindPwdByEmailPresenterImpl extends BasePresenter<FindPwdByEmailContract.View> implements FindPwdByEmailContract.FindPwdByEmailPresenter {

    private LoginDataSource mLoginDataSource;
    private FindPwdDataSource mFindPwdDataSource;

    public FindPwdByEmailPresenterImpl(LoginDataSource loginDataSource, FindPwdDataSource findPwdDataSource) {
        mLoginDataSource = loginDataSource;
        mFindPwdDataSource = findPwdDataSource;
    }

    @Override
    public void requestNewVerifyCode() {
        // Loading is shown before the request and is hidden by whichever result handler runs.
        mView.showLoading();
        mLoginDataSource.requestNewImgCode();
    }

    @Override
    public void findPwd(String account, String email, String code) {

        // Checks run in order and only the first failing one is reported; for example, an empty
        // account combined with a bad email shows only the account prompt.
        if (TextUtils.isEmpty(account)) {
            mView.showErrorToast("请输入用户名");
        } else if (!StringUtils.verifyAccountFormat(account)) {
            ToastUtils.showShort(mView.getContext(), R.string.account_format_error_tips);
        } else if (TextUtils.isEmpty(email)) {
            mView.showErrorToast("请输入邮箱");
        } else if (!StringUtils.isEmail(email)) {
            mView.showErrorToast("请输入正确的邮箱");
        } else if (TextUtils.isEmpty(code)) {
            mView.showErrorToast("请输入验证码");
        } else {
            mView.showLoading();
            // The data source takes the email before the account, unlike this method's own
            // parameter order.
            mFindPwdDataSource.findPwdByEmail(email, account, code);
        }

    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extend) {
        super.processSuccessfulResult(eventCode, data, extend);
        // Results that arrive when no view is attached are ignored without touching the UI.
        if (mView != null) {
            mView.hideLoading();

            if (eventCode.equals("findPwdByEmail")) {
                // 通过邮箱找回密码成功

                FindPwdResponse findPwdResponse = (FindPwdResponse) data;
                // The server's message is shown through the error toast even on success, and then
                // the screen closes.
                mView.showErrorToast(findPwdResponse.getMessage());
                mView.successfullyFindPwd();

            } else if (eventCode.equals("getValidateCode")) {
                // 验证码获取成功

                VerifyCodeResponse verifyCodeResponse = (VerifyCodeResponse) data;
                // The code image is rendered by VerifyCodeUtils from the two response values and
                // the view's context.
                Bitmap bitmap = VerifyCodeUtils.getInstance(35, VerifyCodeUtils.ValueType.HEIGHT).createBitmap(mView.getContext(), verifyCodeResponse.get_a(), verifyCodeResponse.get_b());
                mView.refreshVerifyCode(bitmap);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extend, boolean methodResult) {
        super.processFailureResult(eventCode, msg, extend, methodResult);
        if (mView != null) {

            mView.hideLoading();

            if (eventCode.equals("findPwdByEmail")) {
                // 通过邮箱找回密码失败
                mView.showErrorToast(msg);

            } else if (eventCode.equals("getValidateCode")) {
                // 验证码获取失败
                Bitmap bitmap = VerifyCodeUtils.getInstance(35, VerifyCodeUtils.ValueType.HEIGHT).createErrorHolderBitmap(mView.getContext());
                // On failure an error image replaces the code, and refreshVerifyCode leaves it
                // tappable so the user can retry.
                mView.refreshVerifyCode(bitmap);
            }
        }
    }
}
