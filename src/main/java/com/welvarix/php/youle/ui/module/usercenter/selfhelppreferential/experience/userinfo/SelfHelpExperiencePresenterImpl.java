/*
 * Drives the user-info step of the self-help experience flow. It loads the current user's profile
 * and shows masked copies of the real name, login name, phone and email, along with the last-login
 * and register IP addresses. It then asks which SMS verification route the next step uses. Both
 * requests go through the two injected data sources. Their outcomes come back to
 * processSuccessfulResult or processFailureResult, keyed by the event codes "userInfo" and
 * "selfHelpExperienceSmsWay", and each branch hides the loading indicator that its request showed.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.ExperienceSmsWayResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpExperienceDataSource;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class SelfHelpExperiencePresenterImpl extends BasePresenter<SelfHelpExperienceContract.View>
        implements SelfHelpExperienceContract.MyPresenter {

    private UserInfoDataSource mUserInfoDataSource;
    private SelfHelpExperienceDataSource mSelfHelpExperienceDataSource;

    public SelfHelpExperiencePresenterImpl(UserInfoDataSource userInfoDataSource,
                                           SelfHelpExperienceDataSource selfHelpExperienceDataSource) {

        this.mUserInfoDataSource = userInfoDataSource;

        this.mSelfHelpExperienceDataSource = selfHelpExperienceDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // The loading indicator shown here is hidden by the "userInfo" branch of either result
        // handler.
        mView.showLoading();
        mUserInfoDataSource.getUserInfo();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // A result that arrives with no view attached is dropped whole, including its hideLoading
        // call.
        if (mView != null) {
            if (TextUtils.equals("userInfo", eventCode)) {
                mView.hideLoading();
                if (data != null) {
                    UserInfo userInfo = (UserInfo) data;
                    if (userInfo != null) {
                        // Each field keeps a different number of leading characters. The real name
                        // keeps 1 and the login name keeps 2. The phone keeps all but its last 4,
                        // so a 10-digit number gets showNum 6 and shows six digits then "****". A
                        // null phone passes showNum 0.
                        mView.showRealName(encrypt(userInfo.getAccountName(), 1));
                        mView.showLoginName(encrypt(userInfo.getLoginname(), 2));
                        mView.showPhone(encrypt(userInfo.getPhone(),
                                userInfo.getPhone() == null ? 0 : userInfo.getPhone().length() - 4));
                        mView.showEmail(encryptEmail(userInfo.getEmail()));
                        mView.showLatestLoginIp(userInfo.getLastLoginIp());
                        mView.showRegisterIp(userInfo.getRegisterIp());
                    }
                }

            } else if (TextUtils.equals("selfHelpExperienceSmsWay", eventCode)) {
                mView.hideLoading();
                if (data != null) {
                    ExperienceSmsWayResponse smsWayResponse = (ExperienceSmsWayResponse) data;
                    // Only "sms" and "smsReverse" open a verification view; any other type leaves
                    // the screen as it is, with loading already hidden.
                    switch (smsWayResponse.getVerificationType()) {
                        case "sms":
                            mView.showSmsVerificationView();
                            break;
                        case "smsReverse":
                            mView.showSmsReverseVerificationView();
                            break;
                        default:
                            break;
                    }
                }
            }


        }
    }

    // Keeps the first showNum characters and replaces the rest with '*'
    private String encrypt(String content, int showNum) {
        // Empty content returns an empty string, so the field shows blank rather than stars.
        // Otherwise the result is the first showNum characters followed by one '*' per remaining
        // character. For example, "abcdef" with showNum 2 gives "ab****".
        String str = "";
        if (!StringUtils.isEmpty(content)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < showNum; i++) {
                stringBuilder.append(content.charAt(i));
            }
            for (int j = 0; j < content.length() - showNum; j++) {
                stringBuilder.append("*");
            }
            str = stringBuilder.toString();
        }
        return str;
    }

    private String encryptEmail(String content) {
        String str = content;
        if (!StringUtils.isEmpty(content)) {
            String[] arr = content.split("@");
            str = encrypt(arr[0], arr[0].length() - 4) + "@" + arr[1];
        }
        return str;
    }

    @Override
    protected void processFailureResult(String eventCode, String message, Object extras, boolean isRetry) {
        super.processFailureResult(eventCode, message, extras, isRetry);
        if (mView != null) {
            // Both event codes fail the same way: the loading indicator is hidden and the message
            // is shown as a toast.
            if (TextUtils.equals("userInfo", eventCode)) {
                mView.hideLoading();
                mView.showErrorToast(message);
            } else if (TextUtils.equals("selfHelpExperienceSmsWay", eventCode)) {
                mView.hideLoading();
                mView.showErrorToast(message);
            }
        }

    }

    @Override
    public void nextStepClick(String operateCode) {
        // Loading is hidden again in the "selfHelpExperienceSmsWay" branch of whichever handler
        // receives the outcome; operateCode is passed through unchanged.
        mView.showLoading();
        mSelfHelpExperienceDataSource.getSmsWay(operateCode);
    }
}
