/*
 * Drives the display screen. onViewCreate fetches the phone and code right away, and
 * checkPhoneCode asks the data source to verify them when the user taps next. Both requests show
 * loading first, and the result handlers tell them apart by event code, hiding loading in each
 * handled case. A successful fetch fills the view, a successful check navigates on, and a failure
 * shows a toast.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsreverse;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.ExperienceGetPhoneAndCodeResponse;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpExperienceDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class SelfHelpExperienceSmsReversePresenterImpl extends BasePresenter<SelfHelpExperienceSmsReverseContract.View>
        implements SelfHelpExperienceSmsReverseContract.MyPresenter {

    private SelfHelpExperienceDataSource mSelfHelpExperienceDataSource;

    public SelfHelpExperienceSmsReversePresenterImpl(SelfHelpExperienceDataSource selfHelpExperienceDataSource) {
        this.mSelfHelpExperienceDataSource = selfHelpExperienceDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // The request starts as soon as the view is created, so the text appears without any user
        // action.
        mView.showLoading();
        mSelfHelpExperienceDataSource.getPhoneAndCode();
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
        if (TextUtils.equals("selfHelpExperienceGetPhoneAndCode", eventCode)) {
            mView.hideLoading();
            // Null data only hides loading and leaves the text unset. Non-null data must be an
            // ExperienceGetPhoneAndCodeResponse, or the cast throws.
            if (data != null) {
                ExperienceGetPhoneAndCodeResponse experienceGetPhoneAndCodeResponse = (ExperienceGetPhoneAndCodeResponse) data;
                mView.setupPhoneAndCode(experienceGetPhoneAndCodeResponse.getCode(),
                        experienceGetPhoneAndCodeResponse.getPhone());
            }
        } else if (TextUtils.equals("selfHelpExperienceCheckPhoneCode", eventCode)) {
            mView.hideLoading();
            mView.navigateToSelfHelpExperienceBank();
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
        if (TextUtils.equals("selfHelpExperienceGetPhoneAndCode", eventCode)) {
            mView.hideLoading();
            // A failed fetch shows a fixed message and ignores msg, while a failed check below
            // shows the message it received.
            mView.showErrorToast("获取数据失败");
        } else if (TextUtils.equals("selfHelpExperienceCheckPhoneCode", eventCode)) {
            mView.hideLoading();
            mView.showErrorToast(msg);
        }
    }

    /**
     * 验证是否已经发送验证码
     */
    @Override
    public void checkPhoneCode() {
        // Takes no argument, so which code gets checked is up to the data source.
        mView.showLoading();
        mSelfHelpExperienceDataSource.checkPhoneCode();
    }
}
