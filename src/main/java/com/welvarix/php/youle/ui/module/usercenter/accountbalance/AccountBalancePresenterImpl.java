/*
 * Drives the account balance screen by starting data-source requests and handling their results.
 * Results arrive as event codes in processSuccessfulResult and processFailureResult. The initial
 * load fires the user-info and platform-list requests together and counts finished replies, so
 * loading is hidden only after both return, in either order. A platform tap records its row in
 * currentSelectedPlatformIndex until that balance arrives. Deposit fetches a list of pay URLs,
 * probes each entry's API URL in turn, and opens the first entry that passes, falling back to
 * entry 0 if the last one also fails.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountbalance;

import android.os.Bundle;
import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.deposit.OnlinePayUrlResponse;
import com.welvarix.php.youle.data.source.entity.homepage.GamePlatBalanceResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.TransferPlatInfo;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.CheckHostUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.GamePlatBalanceDatasSource;
import com.welvarix.php.youle.data.source.interfaces.OnlinePayUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.BrowserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 个人中心 - 账户余额
 */

public class AccountBalancePresenterImpl extends BasePresenter<AccountBalanceContract.AccountBalanceView>
        implements AccountBalanceContract.AccountBalancePresenter {
    /**
     * Sent as extras on platform requests and compared on results, so platform results carrying
     * other extras are ignored.
     */
    private static final String TAG = AccountBalancePresenterImpl.class.getName();
    /**
     * Tags both the pay-URL request and each host check, so only those replies drive the deposit
     * flow.
     */
    private static final String EXTRAS_ONLINEPAYURL = "account_balance_extras_onlinepayurl";

    private UserInfoDataSource mUserInfoDataSource;
    private GamePlatBalanceDatasSource mGamePlatBalanceDatasSource;
    private OnlinePayUrlDataSource onlinePayUrlDataSource;
    private CheckHostUrlDataSource checkHostUrlDataSource;

    /**
     * Counts initial replies: the first reply raises it from 0 to 1, and the second sees 1 and
     * hides loading.
     */
    private int initializedInterfaceNum;

    /**
     * -1 means no platform balance request is pending.
     */
    private int currentSelectedPlatformIndex;

    private OnlinePayUrlResponse onlinePayUrlResponse;

    // 当前检测的在线支付地址索引
    private int index = 0;

    public AccountBalancePresenterImpl(UserInfoDataSource userInfoDataSource, GamePlatBalanceDatasSource gamePlatBalanceDatasSource,
                                       OnlinePayUrlDataSource onlinePayUrlDataSource, CheckHostUrlDataSource checkHostUrlDataSource) {
        mUserInfoDataSource = userInfoDataSource;
        mGamePlatBalanceDatasSource = gamePlatBalanceDatasSource;
        this.onlinePayUrlDataSource = onlinePayUrlDataSource;
        this.checkHostUrlDataSource = checkHostUrlDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        currentSelectedPlatformIndex = -1;
    }

    @Override
    public void getMainAccountBalanceAndGamePlatforms() {
        mView.showLoading();
        // Reset before both requests fire so a reload counts its own two replies from zero.
        initializedInterfaceNum = 0;

        mUserInfoDataSource.getUserInfo();
        mGamePlatBalanceDatasSource.getTransferPlatInfo(TAG);
    }

    @Override
    public void getPlatformBalance(String platform, int index) {
        mView.showLoading();
        // Stored before the request so the reply can find its row. A second tap before the first
        // reply overwrites it, and the reply then goes to the later row.
        currentSelectedPlatformIndex = index;
        mGamePlatBalanceDatasSource.getGamePlatBalance(TAG, platform);
    }

    @Override
    public void deposit() {
        mView.showLoading();
        onlinePayUrlDataSource.getOnlinePayUrl(EXTRAS_ONLINEPAYURL);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView != null) {
            // The user-info reply is handled only while the view is showing; otherwise neither the
            // counter nor the balance changes.
            if (TextUtils.equals(eventCode, "userInfo") && mView.isShowing()) {
                // 获取用户信息成功
                if (initializedInterfaceNum == 1) {
                    mView.hideLoading();
                    mView.stopSwipeRefresh();
                } else {
                    initializedInterfaceNum++;
                }
                UserInfo userInfo = (UserInfo) data;
                // Concatenating with "" turns the credit value into the string the view expects.
                mView.setMainAccountBalance(userInfo.getCredit() + "");
            } else if (TextUtils.equals(eventCode, "transferPlatInfo")
                    && TextUtils.equals(TAG, (String) extras)) {
                // 获取游戏平台成功
                if (initializedInterfaceNum == 1) {
                    mView.hideLoading();
                    mView.stopSwipeRefresh();
                } else {
                    initializedInterfaceNum++;
                }
                ArrayList<TransferPlatInfo> transferPlatInfos = (ArrayList<TransferPlatInfo>) data;
                // Removes at most one entry whose key contains 主 and whose value equals "ul". The
                // break is required because continuing a for-each after remove would throw
                // ConcurrentModificationException.
                for (TransferPlatInfo transferPlatInfo : transferPlatInfos) {
                    if (transferPlatInfo.getPlat_key().contains("主")
                            && TextUtils.equals(transferPlatInfo.getPlat_value(), "ul")) {
                        transferPlatInfos.remove(transferPlatInfo);
                        break;
                    }
                }
                mView.setGamePlatforms(transform(transferPlatInfos));
            } else if (TextUtils.equals(eventCode, "gamePlatBalance")
                    && TextUtils.equals(TAG, (String) extras)) {
                // 获取游戏余额成功
                mView.hideLoading();
                GamePlatBalanceResponse response = (GamePlatBalanceResponse) data;
                // The balance goes to the row saved at tap time, and the marker is then cleared to
                // -1.
                mView.setPlatformBalance(response.getBalance(), currentSelectedPlatformIndex);
                currentSelectedPlatformIndex = -1;
            } else if (eventCode == "onlinePayUrl"
                    && EXTRAS_ONLINEPAYURL.equals(extras)) {
                onlinePayUrlResponse = (OnlinePayUrlResponse) data;
                // Each deposit restarts probing at entry 0, even if a previous deposit stopped
                // further down the list.
                index = 0;
                if (onlinePayUrlResponse != null) {
                    checkUrl(onlinePayUrlResponse.getOnlinePayUrlListV2().get(index).getApiUrl(), EXTRAS_ONLINEPAYURL);
                }
            } else if (eventCode == "notice_check_host_url_result"
                    && EXTRAS_ONLINEPAYURL.equals(extras)) {
                // A passing check opens the entry at the current index with the response's open
                // type.
                openWeb(onlinePayUrlResponse.getOpenType(), onlinePayUrlResponse.getOnlinePayUrlListV2().get(index).getOpenUrl(), "deposit");
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            if (TextUtils.equals(eventCode, "userInfo") && mView.isShowing()) {
                // 获取用户信息失败
                if (initializedInterfaceNum == 1) {
                    mView.hideLoading();
                    mView.stopSwipeRefresh();
                } else {
                    initializedInterfaceNum++;
                }
                mView.showErrorToast(msg);
            } else if (TextUtils.equals(eventCode, "transferPlatInfo")
                    && TextUtils.equals(TAG, (String) extras)) {
                // 获取游戏平台失败
                if (initializedInterfaceNum == 1) {
                    mView.hideLoading();
                    mView.stopSwipeRefresh();
                } else {
                    initializedInterfaceNum++;
                }
                mView.showErrorToast(msg);
            } else if (TextUtils.equals(eventCode, "gamePlatBalance")
                    && TextUtils.equals(TAG, (String) extras)) {
                // 获取游戏余额失败
                mView.hideLoading();
                mView.showErrorToast(msg);
                // On failure the row keeps its null balance, so its loading control stays, and the
                // pending marker is cleared.
                currentSelectedPlatformIndex = -1;
            } else if (eventCode == "onlinePayUrl"
                    && EXTRAS_ONLINEPAYURL.equals(extras)) {
                mView.hideLoading();
                mView.showErrorToast(msg);
            } else if (eventCode == "notice_check_host_url_result"
                    && EXTRAS_ONLINEPAYURL.equals(extras)) {
                // Failed check: if it was the last entry, fall back to entry 0's open URL;
                // otherwise probe the next entry. For example, with 3 entries failing in turn,
                // index moves 0, 1, 2, and at 2 (size - 1) entry 0 is opened.
                if (index == onlinePayUrlResponse.getOnlinePayUrlListV2().size() - 1) {
                    openWeb(onlinePayUrlResponse.getOpenType(), onlinePayUrlResponse.getOnlinePayUrlListV2().get(0).getOpenUrl(), "deposit");
                } else {
                    index++;
                    checkUrl(onlinePayUrlResponse.getOnlinePayUrlListV2().get(index).getApiUrl(), EXTRAS_ONLINEPAYURL);
                }
            }
        }
    }

    /**
     * 转换游戏信息
     */
    private ArrayList<AccountBalanceModel> transform(List<TransferPlatInfo> transferPlatInfos) {
        ArrayList<AccountBalanceModel> accountBalanceModels = new ArrayList<>();

        for (TransferPlatInfo transferPlatInfo : transferPlatInfos) {
            accountBalanceModels.add(new AccountBalanceModel(transferPlatInfo.getPlat_key(),
                    transferPlatInfo.getPlat_value(), null));
        }

        return accountBalanceModels;
    }

    //openType在线支付地址打开方式 browser在手机浏览器打开，否则内嵌打开
    private void openWeb(String openType, String url, String pageName) {
        if ("browser".equals(openType)) {
            BrowserUtils.openBrowser(mView.getContext(), url);
        } else {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(pageName)) {
                bundle.putString("page_name", pageName);
            }
            bundle.putString("siteUrl", url);
            Navigator.navigatorToWebView(mView.getContext(), bundle);
        }
    }

    private void checkUrl(String url, String extras) {
        // Loading is shown again for every probe, since a failed check moves straight to the next
        // URL.
        mView.showLoading();
        checkHostUrlDataSource.checkUrl(url, extras);
    }
}
