/*
 * Presenter for email account recovery: it validates input, starts requests on the login and
 * find-account data sources, and turns their results into view updates. The request methods return
 * at once. Replies come back through processSuccessfulResult or processFailureResult and are told
 * apart by event code: getValidateCode for the verify code and find_account_by_email for the
 * recovery. Each reply hides the loading indicator, and replies are ignored when no view is
 * attached.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.email;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.VerifyCodeResponse;
import com.welvarix.php.youle.data.source.interfaces.FindAccountDataSource;
import com.welvarix.php.youle.data.source.interfaces.LoginDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.utils.VerifyCodeUtils;

/**
 * description:邮箱找回账号
 */
public class EmailFindAccountPresenterImpl extends BasePresenter<EmailFindAccountContract.MyView> implements EmailFindAccountContract.MyPresenter {

    private LoginDataSource mLoginDataSource;
    private FindAccountDataSource mFindAccountDataSource;

    public EmailFindAccountPresenterImpl(LoginDataSource mLoginDataSource, FindAccountDataSource mFindAccountDataSource) {
        this.mLoginDataSource = mLoginDataSource;
        this.mFindAccountDataSource = mFindAccountDataSource;
    }

    @Override
    public void requestNewVerifyCode() {
        // The image reply arrives later under the getValidateCode event code, which hides this
        // loading indicator.
        mView.showLoading();
        mLoginDataSource.requestNewImgCode();
    }

    @Override
    public void findAccount(String email, String verifyCode) {
        // Checks run in order and stop at the first failure: empty email, then bad email format,
        // then empty code. For example, a well-formed email with a blank code shows only the code
        // prompt and sends nothing.
        if (TextUtils.isEmpty(email)) {
            mView.showErrorToast("请输入邮箱");
        } else if (!StringUtils.isEmail(email)) {
            mView.showErrorToast("请输入正确的邮箱");
        } else if (TextUtils.isEmpty(verifyCode)) {
            mView.showErrorToast("请输入验证码");
        } else {
            // Loading is shown only after the input passes, and either result callback hides it.
            mView.showLoading();
            mFindAccountDataSource.findByEmail(email,verifyCode);
        }
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object result, Object tag) {
        super.processSuccessfulResult(eventCode, result, tag);
        // A reply may arrive after the view is detached, so mView is checked before use.
        if (mView != null) {
            // Loading is hidden before the event code is matched, so an unmatched code still
            // clears the indicator.
            mView.hideLoading();
            // On success the result is cast to String and shown with showErrorToast, the same
            // toast used for errors.
            if (TextUtils.equals(eventCode, "find_account_by_email")) {
                // 邮件找回账号成功
                String msg = (String) result;  // 给个提示
                mView.showErrorToast(msg);

            } else if (TextUtils.equals(eventCode, "getValidateCode")) {
                // 请求验证码成功
                VerifyCodeResponse verifyCodeResponse = (VerifyCodeResponse) result;
                // The two response values are drawn into a bitmap with the same VerifyCodeUtils
                // arguments as the fragment's placeholder.
                Bitmap bitmap = VerifyCodeUtils.getInstance(35, VerifyCodeUtils.ValueType.HEIGHT).createBitmap(mView.getContext(), verifyCodeResponse.get_a(), verifyCodeResponse.get_b());
                mView.refreshVerifyCode(bitmap);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String failMsg, Object tag, boolean caught) {
        super.processFailureResult(eventCode, failMsg, tag, caught);
        if (mView != null) {

            mView.hideLoading();
            if (TextUtils.equals(eventCode, "find_account_by_email")) {
                // 邮件找回账号失败
                mView.showErrorToast(failMsg);

            } else if (TextUtils.equals(eventCode, "getValidateCode")) {
                // 得到验证码失败
                Bitmap bitmap = VerifyCodeUtils.getInstance(35, VerifyCodeUtils.ValueType.HEIGHT).createErrorHolderBitmap(mView.getContext());
                // When a verify-code request fails, an error image replaces the placeholder, and
                // the view makes it tappable so the user can request a new code.
                mView.refreshVerifyCode(bitmap);
            }
        }
    }
}
