/*
 * Drives the wallet screen. On each resume it shows loading and requests user info, then shows the
 * credit as the balance. For a deposit it fetches a list of pay URLs and probes each entry's API
 * URL in turn through the host-check source. The first entry that passes has its open URL
 * launched, and if every probe fails, the first entry's open URL is opened anyway. Results arrive
 * asynchronously through the two process callbacks, keyed by event code and extras tag.
 * onlinePayUrlResponse and index carry the probe state between those callbacks.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet;

import android.os.Bundle;

import com.welvarix.php.youle.data.source.entity.deposit.OnlinePayUrlResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.CheckHostUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.OnlinePayUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.BrowserUtils;

public class PersonalWalletPresenterImpl
        extends BasePresenter<PersonalWalletContract.MyView>
        implements PersonalWalletContract.MyPresenter{

    /**
     * Sent with each request and matched in the results, so only responses started here are acted
     * on.
     */
    private static final String EXTRAS_ONLINEPAYURL = "personal_wallet_extras_onlinepayurl";
    private OnlinePayUrlDataSource onlinePayUrlDataSource;
    private UserInfoDataSource mUserInfoDataSource;
    private CheckHostUrlDataSource checkHostUrlDataSource;
    private OnlinePayUrlResponse onlinePayUrlResponse;
    /**
     * Position of the pay URL entry currently being probed.
     */
    private int index=0;

    public PersonalWalletPresenterImpl(OnlinePayUrlDataSource onlinePayUrlDataSource,
                                       UserInfoDataSource userInfoDataSource,
                                       CheckHostUrlDataSource checkHostUrlDataSource) {
        this.onlinePayUrlDataSource = onlinePayUrlDataSource;
        this.mUserInfoDataSource=userInfoDataSource;
        this.checkHostUrlDataSource=checkHostUrlDataSource;
    }

    @Override
    public void getOnlinePayUrl() {
        // Loading is hidden again by whichever result callback fires.
        mView.showLoading();
        onlinePayUrlDataSource.getOnlinePayUrl(EXTRAS_ONLINEPAYURL);
    }

    @Override
    public void onViewResume() {
        super.onViewResume();
        mView.showLoading();
        mUserInfoDataSource.getUserInfo();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extraData) {
        super.processSuccessfulResult(eventCode, data, extraData);
        if (mView != null) {
            mView.hideLoading();
            if (eventCode == "onlinePayUrl" && EXTRAS_ONLINEPAYURL.equals(extraData)) {
                onlinePayUrlResponse=(OnlinePayUrlResponse) data;
                // A fresh response restarts probing at its first entry.
                index=0;
                if(onlinePayUrlResponse!=null){
                    // With an empty list, get(0) throws IndexOutOfBoundsException.
                    checkUrl(onlinePayUrlResponse.getOnlinePayUrlListV2().get(index).getApiUrl(),EXTRAS_ONLINEPAYURL);
                }
            } else if(eventCode.equals("userInfo")&&mView.isShowing()){
                UserInfo userInfo=(UserInfo)data;
                mView.showMainAccountBalance(userInfo.getCredit()+"");
            }else if (eventCode == "notice_check_host_url_result" && EXTRAS_ONLINEPAYURL.equals(extraData)) {
                // A passing check opens the entry at index, the one just probed.
                openWeb(onlinePayUrlResponse.getOpenType(),onlinePayUrlResponse.getOnlinePayUrlListV2().get(index).getOpenUrl());
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String error, Object extraData, boolean isHandledByBaseClass) {
        super.processFailureResult(eventCode, error, extraData, isHandledByBaseClass);
        if (mView != null) {
            mView.hideLoading();
            if (eventCode == "onlinePayUrl" && EXTRAS_ONLINEPAYURL.equals(extraData)) {
                mView.showErrorToast(error);
            } else if(eventCode.equals("userInfo")&&mView.isShowing()){
                mView.showErrorToast(error);
            } else if (eventCode == "notice_check_host_url_result" && EXTRAS_ONLINEPAYURL.equals(extraData)) {
                // Example with three entries: failures at index 0 and 1 advance the probe to 2,
                // and a failure at 2 opens entry 0's URL instead of stopping.
                if(index==onlinePayUrlResponse.getOnlinePayUrlListV2().size()-1){
                    openWeb(onlinePayUrlResponse.getOpenType(),onlinePayUrlResponse.getOnlinePayUrlListV2().get(0).getOpenUrl());
                }else{
                    index++;
                    checkUrl(onlinePayUrlResponse.getOnlinePayUrlListV2().get(index).getApiUrl(),EXTRAS_ONLINEPAYURL);
                }
            }
        }
    }

    private void openWeb(String openType,String onlinePayUrl) {
        // Only "browser" opens externally; any other openType, null included, opens the in-app web
        // view tagged as the deposit page.
        if ("browser".equals(openType)) {
            BrowserUtils.openBrowser(mView.getContext(), onlinePayUrl);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("page_name", "deposit");
            bundle.putString("siteUrl", onlinePayUrl);
            Navigator.navigatorToWebView(mView.getContext(), bundle);
        }
    }

    private void checkUrl(String openUrl, String extraData) {
        // Loading is shown again because the callback that led here has just hidden it.
        mView.showLoading();
        checkHostUrlDataSource.checkUrl(openUrl, extraData);
    }
}
