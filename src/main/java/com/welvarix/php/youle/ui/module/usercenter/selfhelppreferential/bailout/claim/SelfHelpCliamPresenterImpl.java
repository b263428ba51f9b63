/*
 * Drives the claim screen: on view creation it shows loading and asks the data source for
 * platforms, and on submit it checks the input and asks the data source to update the record as
 * claimed. Both requests answer asynchronously through processSuccessfulResult or
 * processFailureResult, told apart by the code string, so the two string keys must match what the
 * data source reports. Both result handlers check mView first, since the view may be gone when a
 * reply arrives.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.claim;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformsResponse;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpBailoutDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.mapper.DepositPlatformMapper;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;

import java.util.List;
import java.util.Map;

public class SelfHelpCliamPresenterImpl extends BasePresenter<SelfHelpClaimContract.View>
        implements SelfHelpClaimContract.MyPresenter {
    private SelfHelpBailoutDataSource mSelfHelpBailoutDataSource;

    public SelfHelpCliamPresenterImpl(SelfHelpBailoutDataSource selfHelpBailoutDataSource) {
        mSelfHelpBailoutDataSource = selfHelpBailoutDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        mView.showLoading();
        mSelfHelpBailoutDataSource.queryPlatforms();
    }

    @Override
    protected void processSuccessfulResult(String code, Object result, Object target) {
        super.processSuccessfulResult(code, result, target);
        if (mView != null) {
            if (TextUtils.equals("selfHelpBailoutPlatform", code)) {
                // A null result leaves the list untouched, but loading is still hidden below so
                // the indicator does not stay up.
                if (result != null) {
                    PlatformsResponse platformsResponse = (PlatformsResponse) result;
                    List<PlatformViewModel> models = DepositPlatformMapper.transform(platformsResponse.getPlatformList());
                    mView.setupPlatformList(models);
                }
                mView.hideLoading();
            } else if (TextUtils.equals("selfHelpBailoutUpdate", code)) {
                mView.hideLoading();
                // The target must be a Map whose "isClaim" entry holds a Boolean, since a missing
                // entry fails on unboxing; the message is shown only when that flag is true.
                Map<String, Object> map = (Map<String, Object>) target;
                boolean isCliam = (boolean) map.get("isClaim");
                if (isCliam) {
                    mView.showErrorToast("领取成功");
                }
            }
        }
    }

    @Override
    protected void processFailureResult(String code, String message, Object target, boolean isOnServer) {
        super.processFailureResult(code, message, target, isOnServer);
        if (mView != null) {
            if (TextUtils.equals("selfHelpBailoutPlatform", code)) {
                mView.hideLoading();
                mView.showErrorToast(message);
            } else if (TextUtils.equals("selfHelpBailoutUpdate", code)) {
                mView.hideLoading();
                mView.showErrorToast(message);
            }
        }
    }

    @Override
    public void submitClick(String pno, PlatformViewModel model) {
        // Checks run in order: a missing platform is reported before a missing record number, and
        // only when both pass is loading shown and the update sent with the claim flag true and
        // the platform's code.
        if (model == null) {
            mView.showErrorToast("请先选择游戏平台");
        } else if (StringUtils.isEmpty(pno)) {
            mView.showErrorToast("编号不存在，请取消后重新打开此界面");
        } else {
            mView.showLoading();
            mSelfHelpBailoutDataSource.update(pno, true, model.getCode());
        }
    }
}
