/*
 * Drives the red packet screen. It asks the data source for the initial platform list when the
 * view is created or refreshed, and sends submissions with the chosen platform's code. Results
 * come back through processSuccessfulResult and processFailureResult, keyed by an event code
 * string, and each branch clears the loading or refresh indicators before updating the view.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.redpacket;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformsResponse;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpRedPacketDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.mapper.DepositPlatformMapper;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;

import java.util.List;

public class SelfHelpRedPacketPresenterImpl extends BasePresenter<SelfHelpRedPacketContract.View>
        implements SelfHelpRedPacketContract.MyPresenter {
    private SelfHelpRedPacketDataSource mSelfHelpRedPacketDataSource;

    public SelfHelpRedPacketPresenterImpl(
            SelfHelpRedPacketDataSource selfHelpRedPacketDataSource) {
        mSelfHelpRedPacketDataSource = selfHelpRedPacketDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // Only the first load shows the loading indicator; a refresh relies on the swipe refresh
        // indicator, which both result branches stop.
        mView.showLoading();
        mSelfHelpRedPacketDataSource.queryInit();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        mSelfHelpRedPacketDataSource.queryInit();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // Results may arrive when no view is attached; with mView null nothing is updated.
        if (mView == null) {
            return;
        }
        if (TextUtils.equals("selfHelpRedpacketQueryInit", eventCode)) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (data != null) {
                PlatformsResponse platformsResponse = (PlatformsResponse) data;
                // Platform entries are mapped with the deposit module's mapper, so both screens
                // use the same PlatformViewModel; null data leaves the spinner as it was.
                List<PlatformViewModel> platformViewModels = DepositPlatformMapper.transform(platformsResponse.getPlatformList());
                mView.setupPlatformList(platformViewModels);
            }
        } else if (TextUtils.equals("selfHelpRedpacketSubmit", eventCode)) {
            mView.hideLoading();
            mView.showErrorToast("转账成功!");

        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView == null) {
            return;
        }
        if (TextUtils.equals("selfHelpRedpacketQueryInit", eventCode)) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            mView.showErrorToast("获取初始化数据失败");
        } else if (TextUtils.equals("selfHelpRedpacketSubmit", eventCode)) {
            mView.hideLoading();
            // Submission failures show the message passed with the failure, while init failures
            // use a fixed text.
            mView.showErrorToast(msg);
        }
    }

    @Override
    public void submit(PlatformViewModel mCurPlatform, String couponsCode) {
        // Without a platform the request is never sent and no loading indicator is shown, so there
        // is nothing to hide afterwards.
        if (mCurPlatform == null) {
            mView.showErrorToast("请先选择游戏平台");
            return;
        }

        mView.showLoading();
        mSelfHelpRedPacketDataSource.submit(mCurPlatform.getCode(), couponsCode);
    }
}
