/*
 * Drives the image code dialog. It asks the login data source for an image code and hands the two
 * addends to the view. It sends the typed code to the self-help data source to fetch an SMS or
 * voice code. Replies come back by event code through processSuccessfulResult and
 * processFailureResult. lastClickedTime holds the time of the last accepted send, so a new send
 * goes through only after 60 seconds; onViewCreate resets it to zero.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsverifycode;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.ExperienceSmsValidateCodeResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.VerifyCodeResponse;
import com.welvarix.php.youle.data.source.interfaces.LoginDataSource;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpExperienceDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

import java.util.Calendar;

public class SelfHelpExperienceSmsVerifyCodePresenterImpl extends BasePresenter<SelfHelpExperienceSmsVerifyCodeContract.View> implements SelfHelpExperienceSmsVerifyCodeContract.MyPresenter {
    private LoginDataSource mLoginDataSource;
    private SelfHelpExperienceDataSource mSelfHelpExperienceDataSource;
    /**
     * Zero means no send yet, or a reset by onViewCreate; otherwise it holds the wall-clock
     * milliseconds of the last accepted send.
     */
    private long lastClickedTime;

    public SelfHelpExperienceSmsVerifyCodePresenterImpl(LoginDataSource loginDataSource, SelfHelpExperienceDataSource selfHelpExperienceDataSource) {
        mLoginDataSource = loginDataSource;
        mSelfHelpExperienceDataSource = selfHelpExperienceDataSource;
    }

    /**
     * 请求图像验证码
     */
    @Override
    public void onViewCreate() {
        super.onViewCreate();
        mLoginDataSource.requestNewImgCode();
        // Resetting to zero lets the next fetch go through at once; the fragment's image tap also
        // lands here.
        lastClickedTime = 0;
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object result, Object extras) {
        super.processSuccessfulResult(eventCode, result, extras);
        // Results are matched by event code, so these strings must equal the names the data
        // sources report.
        if (TextUtils.equals("getValidateCode", eventCode)) {//刷新图片验证码
            if (result != null) {
                VerifyCodeResponse verifyCodeResponse = (VerifyCodeResponse) result;
                // A null result leaves the current image unchanged.
                mView.refreshImgCode(verifyCodeResponse.get_a(), verifyCodeResponse.get_b());
            }
        } else if (TextUtils.equals("selfHelpExperienceGetSmsValidateCode", eventCode)) {//获取验证码成功
            // Loading is hidden whether or not a result came back, ending the showLoading started
            // in fetchVerifyCodeClick.
            mView.hideLoading();
            if (result != null) {
                ExperienceSmsValidateCodeResponse experienceSmsValidateCodeResponse = (ExperienceSmsValidateCodeResponse) result;
                // The server message is shown through the error toast even on success, then the
                // dialog closes; with a null result the dialog stays open.
                mView.showErrorToast(experienceSmsValidateCodeResponse.getMessage());
                mView.dissmissView();
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String errorMsg, Object extras, boolean needTip) {
        super.processFailureResult(eventCode, errorMsg, extras, needTip);
        if (TextUtils.equals("getValidateCode", eventCode)) {//刷新图片验证码失败
        } else if (TextUtils.equals("selfHelpExperienceGetSmsValidateCode", eventCode)) {//获取验证码失败
            mView.hideLoading();
            // The error message itself is shown to the user.
            mView.showErrorToast(errorMsg);
        }
    }

    @Override
    public void fetchVerifyCodeClick(boolean isVoice, String sms_verify_code) {
        // Each branch runs the empty check, and only an actual send sets the timer, so an empty
        // entry never starts the wait.
        if (lastClickedTime == 0) {
            if (TextUtils.isEmpty(sms_verify_code)) {
                mView.showErrorToast(R.string.please_enter_sms_verification_code);
            } else {
                mView.showLoading();
                mSelfHelpExperienceDataSource.getSmsValidateCode(isVoice, sms_verify_code);//真正的获取验证码
                lastClickedTime = Calendar.getInstance().getTimeInMillis();//点击按钮时间
            }
        } else {
            // Example: a send at 1,000,000 ms, then a tap at 1,050,000 gives 50,000, not over
            // 60000, so the frequent-click hint shows. A tap at 1,060,001 sends. A gap of exactly
            // 60000 is still refused.
            long nowClickedTime = Calendar.getInstance().getTimeInMillis();
            // 两次请求之间至少间隔 60 秒
            if (nowClickedTime - lastClickedTime > 60000L) {
                if (TextUtils.isEmpty(sms_verify_code)) {
                    mView.showErrorToast(R.string.please_enter_sms_verification_code);
                } else {
                    mView.showLoading();
                    mSelfHelpExperienceDataSource.getSmsValidateCode(isVoice, sms_verify_code);//真正的获取验证码
                    // The time is taken after the request call, so the next 60 seconds count from
                    // here.
                    lastClickedTime = Calendar.getInstance().getTimeInMillis();//点击按钮时间
                }
            } else {
                mView.showErrorToast(R.string.frequent_click_hint);
            }
        }
    }
}
