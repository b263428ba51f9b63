/*
 * Coordinates the claim screen with the data source: creating the view shows a loading indicator
 * and requests game platforms, and results return through processSuccessfulResult or
 * processFailureResult, matched by event code. A platform list is mapped and handed to the view; a
 * submit shows loading, and either outcome hides it with a toast.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.claim;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.ExperienceClaimPlatformResponse;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpExperienceDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

import java.util.List;

public class SelfHelpExperienceClaimPresenterImpl extends BasePresenter<SelfHelpExperienceClaimContract.View>
    implements SelfHelpExperienceClaimContract.MyPresenter {

    private SelfHelpExperienceDataSource mSelfHelpExperienceDataSource;

    public SelfHelpExperienceClaimPresenterImpl(SelfHelpExperienceDataSource selfHelpExperienceDataSource) {
        mSelfHelpExperienceDataSource = selfHelpExperienceDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        //开始请求游戏平台列表
        mView.showLoading();
        mSelfHelpExperienceDataSource.getGamePlatFormList();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        if (TextUtils.equals("selfHelpExperienceGetGamePlatFormList", eventCode)) {
            mView.hideLoading();
            // A null payload hides loading but shows no list; the cast assumes the data source
            // delivers ExperienceClaimPlatformResponse items.
            if (data != null) {
                List<ExperienceClaimPlatformResponse> platforms = (List<ExperienceClaimPlatformResponse>) data;
                List<PlatformViewModel> platformViewModels = PlatformMapper.transform(platforms);
                mView.showPlatformList(platformViewModels);
            }
        } else if (TextUtils.equals("selfHelpExperienceCommitPT8Self", eventCode)) {
            mView.hideLoading();
            mView.showErrorToast("领取成功！");
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (TextUtils.equals("selfHelpExperienceGetGamePlatFormList", eventCode)) {
            mView.hideLoading();
            mView.showErrorToast(msg);
        } else if (TextUtils.equals("selfHelpExperienceCommitPT8Self", eventCode)) {
            mView.hideLoading();
            mView.showErrorToast(msg);
        }
    }

    @Override
    public void cliamSubmitClick(PlatformViewModel platform, boolean isExperience) {
        // Without a chosen platform nothing is sent; otherwise the platform's value, copied from
        // plat_value by PlatformMapper, is submitted with the mode flag.
        if (platform == null) {
            mView.showErrorToast("请选择需要转入的游戏平台");
        } else {
            mView.showLoading();
            mSelfHelpExperienceDataSource.commitPT8Self(platform.getValue(), isExperience);
        }
    }

}
