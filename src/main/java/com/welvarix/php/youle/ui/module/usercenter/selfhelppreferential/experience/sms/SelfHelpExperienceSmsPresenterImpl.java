/*
 * Validates the typed code and sends it to SelfHelpExperienceDataSource.checkValidateCode, showing
 * a loading state while the request runs. Results come back through processSuccessfulResult and
 * processFailureResult, which react only to the "selfHelpExperienceCheckValidateCode" event. On
 * success they hide loading and move the view to the bank step; on failure they hide loading and
 * show the returned message.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.sms;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpExperienceDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class SelfHelpExperienceSmsPresenterImpl extends BasePresenter<SelfHelpExperienceSmsContract.View>
        implements SelfHelpExperienceSmsContract.MyPresenter {

    private SelfHelpExperienceDataSource mSelfHelpExperienceDataSource;

    public SelfHelpExperienceSmsPresenterImpl(SelfHelpExperienceDataSource selfHelpExperienceDataSource) {
        this.mSelfHelpExperienceDataSource = selfHelpExperienceDataSource;
    }

    /**
     * 请求处理成功
     *
     * @param eventCode   事件
     * @param data        数据
     * @param extraObject 扩展参数（例如：分页）
     */
    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extraObject) {
        super.processSuccessfulResult(eventCode, data, extraObject);
        // Any other event code is handled by the superclass alone.
        if (TextUtils.equals("selfHelpExperienceCheckValidateCode", eventCode)) {
            mView.hideLoading();
            mView.showBankVerifyView();
        }
    }

    /**
     * 请求处理失败
     *
     * @param eventCode          事件code
     * @param msg                回执msg
     * @param extraObject        扩展参数（例如：分页）
     * @param isShowDefaultError 是否显示默认错误处理情况
     */
    @Override
    protected void processFailureResult(String eventCode, String msg, Object extraObject, boolean isShowDefaultError) {
        super.processFailureResult(eventCode, msg, extraObject, isShowDefaultError);
        if (TextUtils.equals("selfHelpExperienceCheckValidateCode", eventCode)) {
            mView.hideLoading();
            mView.showErrorToast(msg);
        }
    }

    /**
     * 点击下一步
     *
     * @param verifyCode 验证码
     */
    @Override
    public void nextStepClick(String verifyCode) {
        // An empty code stops here with a prompt, before showLoading, so no loading state is
        // opened and no request is sent.
        if (StringUtils.isEmpty(verifyCode)) {
            mView.showErrorToast("请输入手机接收到的验证码");
            return;
        }

        // Loading is shown before the request so that both result handlers can close it.
        mView.showLoading();
        mSelfHelpExperienceDataSource.checkValidateCode(verifyCode);
    }
}
