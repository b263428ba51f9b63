/*
 * Checks the SMS recovery form and drives the two requests behind it: a verification image through
 * the login data source, and phone plus code through the find-account data source. Each request
 * shows loading first. Results come back through processSuccessfulResult and processFailureResult,
 * which hide loading and branch on the event code. A new image is drawn from the response, a
 * failed image request gets an error image, and the recovery outcome is shown as a toast whether
 * it succeeds or fails.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.sms;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.VerifyCodeResponse;
import com.welvarix.php.youle.data.source.interfaces.FindAccountDataSource;
import com.welvarix.php.youle.data.source.interfaces.LoginDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.utils.VerifyCodeUtils;

/**
 * 短信找回账号Presenter实现
 */
public class SmsFindAccountPresenterImpl extends BasePresenter<SmsFindAccountContract.MyView>
        implements SmsFindAccountContract.MyPresenter {

    private LoginDataSource mLoginDataSource;
    private FindAccountDataSource mFindAccountDataSource;

    public SmsFindAccountPresenterImpl(LoginDataSource loginDataSource, FindAccountDataSource findAccountDataSource) {
        mLoginDataSource = loginDataSource;
        mFindAccountDataSource = findAccountDataSource;
    }

    @Override
    public void requestNewVerifyCode() {
        mView.showLoading();
        mLoginDataSource.requestNewImgCode();
    }

    @Override
    public void findAccount(String phone, String verifyCode) {
        // The checks run in order, and only the first failing one shows its message, with nothing
        // sent. A phone of "0138" fails the prefix check, but "1" alone passes, because only
        // emptiness and the leading digit are tested.
        if (TextUtils.isEmpty(phone)) {
            mView.showErrorToast("请输入手机号码");
        } else if (!phone.startsWith("1")) {
            mView.showErrorToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(verifyCode)) {
            mView.showErrorToast("请输入验证码");
        } else {
            mView.showLoading();
            mFindAccountDataSource.findBySms(phone,verifyCode);
        }
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        // If the view has detached, the null check skips all UI work. Loading is hidden for every
        // event code, not only the two handled below.
        if (mView != null) {
            mView.hideLoading();

            if (TextUtils.equals(eventCode, "find_account_by_sms")) {

                // Success data for this event must be a String, or the cast throws
                // ClassCastException; the returned text is shown as a toast even on success.
                String response = (String) data;
                mView.showErrorToast(response);
            } else if (TextUtils.equals(eventCode, "getValidateCode")) {

                VerifyCodeResponse verifyCodeResponse = (VerifyCodeResponse) data;
                Bitmap bitmap = VerifyCodeUtils.getInstance(35, VerifyCodeUtils.ValueType.HEIGHT)
                        .createBitmap(mView.getContext(), verifyCodeResponse.get_a(), verifyCodeResponse.get_b());
                mView.refreshVerifyCode(bitmap);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);

        if (mView != null) {
            mView.hideLoading();

            if (TextUtils.equals(eventCode, "find_account_by_sms")) {

                mView.showErrorToast(msg);
            } else if (TextUtils.equals(eventCode, "getValidateCode")) {

                Bitmap bitmap = VerifyCodeUtils.getInstance(35, VerifyCodeUtils.ValueType.HEIGHT)
                        .createErrorHolderBitmap(mView.getContext());
                mView.refreshVerifyCode(bitmap);
            }
        }
    }
}
