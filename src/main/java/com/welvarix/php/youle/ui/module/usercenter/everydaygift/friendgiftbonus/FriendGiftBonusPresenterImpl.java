/*
 * Drives the friend gift bonus screen. Its requests go to a data source, and answers come back as
 * results keyed by event code. A load request shows a spinner and ends in showBonusAndPlatforms,
 * after the platform beans are flattened to strings. A transfer is checked first, then its amount
 * is remembered until the success result arrives, so the view can subtract it. Every result clears
 * the loading and refresh indicators while a view is attached.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.friendgiftbonus;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.FriendGiftBonusInitResponse;
import com.welvarix.php.youle.data.source.interfaces.FriendGiftBonusDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

import java.util.List;

/**
 * PHP好友禮金
 */

public class FriendGiftBonusPresenterImpl extends BasePresenter<FriendGiftBonusContract.View> implements FriendGiftBonusContract.FriendGiftBonusPresenter {
    private FriendGiftBonusDataSource mFriendGiftBonusDataSource;

    /**
     * Amount of the transfer in flight, set on submit and read then reset to 0 on success. It
     * holds one value, so only one pending transfer is tracked at a time.
     */
    private int currentTransferBonus;

    public FriendGiftBonusPresenterImpl(FriendGiftBonusDataSource friendGiftBonusDataSource) {
        mFriendGiftBonusDataSource = friendGiftBonusDataSource;
    }

    @Override
    public void getBonusAndPlatforms() {
        mView.showLoading();
        mFriendGiftBonusDataSource.getBonusAndPlatforms();
    }

    @Override
    public void commitTransferFriendBonus(String platform, int remit) {
        // The platform is checked before the amount, so with both missing only the platform prompt
        // appears.
        if (TextUtils.isEmpty(platform)) {
            mView.showErrorToast("请选择转入游戏平台");
        } else if (remit == 0) {
            mView.showErrorToast("请输入转账金额");
        } else {
            // Saved before the request, because the success result carries no amount for
            // refreshBonus to use.
            currentTransferBonus = remit;
            mView.showLoading();
            mFriendGiftBonusDataSource.commitTransferFriendBonus(platform, remit);
        }
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            // Event codes tie each result to its request: the init code to loading, the transfer
            // code to commit.
            if (eventCode.equals("friendGiftBonusInit")) {
                FriendGiftBonusInitResponse response = (FriendGiftBonusInitResponse)data;
                mView.showBonusAndPlatforms(response.getMoney(), response.getUrl(), transform(response.getPlatformList()));
            } else if (eventCode.equals("transferFriendGiftBonus")) {
                mView.showErrorToast("成功转账");
                mView.refreshBonus(currentTransferBonus);
                // Reset so a later stray success cannot subtract the same amount twice.
                currentTransferBonus = 0;
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            // A failed load only hides the indicators; no message is shown.
            if (eventCode.equals("friendGiftBonusInit")) {

            } else if (eventCode.equals("transferFriendGiftBonus")) {
                mView.showErrorToast(msg);
            }
        }
    }

    /**
     * Turns platform beans into their values, in order. An empty list becomes the one-item marker
     * array that the view checks. For example, beans with values "a" and "b" give ["a", "b"].
     */
    public String[] transform(List<FriendGiftBonusInitResponse.PlatformBean> platformList){
        String[] platforms;
        if (platformList.size() == 0){
            platforms = new String[]{"-30003"};
        } else {
            platforms = new String[platformList.size()];
            for (int i = 0; i < platformList.size(); i++) {
                platforms[i] = platformList.get(i).getValue();
            }
        }
        return platforms;
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        mView.showLoading();
        mFriendGiftBonusDataSource.getBonusAndPlatforms();
    }
}
