package com.welvarix.php.youle.ui.module.usercenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.entity.agent.AgentPersonalCenterResponse;
import com.welvarix.php.youle.data.source.entity.deposit.OnlinePayUrlResponse;
import com.welvarix.php.youle.data.source.entity.homepage.GetCommunityUrlResponse;
import com.welvarix.php.youle.data.source.entity.homepage.IntegralShopResponse;
import com.welvarix.php.youle.data.source.entity.homepage.StationLetterResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.AgentPersonalCenterDataSource;
import com.welvarix.php.youle.data.source.interfaces.CheckHostUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.CommunityUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.IntegralShopDataSource;
import com.welvarix.php.youle.data.source.interfaces.LogoutDataSource;
import com.welvarix.php.youle.data.source.interfaces.OnlinePayUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.StationLetterDataSource;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.BrowserUtils;

import org.weldania.lib.xmpp.apis.CSXAPIs;

/**
 * @des 我的中心
 */
public class MinePresenterImpl extends BasePresenter<MineContract.View>
        implements MineContract.MinePresenter {

    /**
     * Also sent as extras with the integral-shop request, so only replies carrying this tag are
     * handled here.
     */
    static final String TAG = "MinePresenterImpl";
    /**
     * While true, later userInfo replies are ignored. It is cleared on view creation, on logout
     * and on login/register notices.
     */
    private boolean isInitialized;
    private StationLetterDataSource mStationLetterDataSource;
    private UserInfoDataSource mUserInfoDataSource;
    private AgentPersonalCenterDataSource agentPersonalCenterDataSource;
    private LogoutDataSource mLogoutDataSource;
    private CommunityUrlDataSource mCommunityUrlDataSource;
    private OnlinePayUrlDataSource onlinePayUrlDataSource;
    private CheckHostUrlDataSource checkHostUrlDataSource;
    private IntegralShopDataSource mIntegralShopDataSource;
    /**
     * Kept because the host-check replies carry only extras; the URL list and open type are read
     * from here.
     */
    private OnlinePayUrlResponse onlinePayUrlResponse;//存响应数据
    private static final String EXTRAS_ONLINEPAYURL = "mine_extras_onlinepayurl";

    /**
     * Position in getOnlinePayUrlListV2() of the address being checked. It is reset to 0 for each
     * new response.
     */
    private int index = 0;

    public MinePresenterImpl(StationLetterDataSource stationLetterDataSource,
                             UserInfoDataSource userInfoDataSource,
                             AgentPersonalCenterDataSource agentPersonalCenterDataSource,
                             LogoutDataSource mLogoutDataSource,
                             CommunityUrlDataSource communityUrlDataSource,
                             OnlinePayUrlDataSource onlinePayUrlDataSource,
                             CheckHostUrlDataSource checkHostUrlDataSource,
                             IntegralShopDataSource integralShopDataSource) {
        this.mStationLetterDataSource = stationLetterDataSource;
        this.mUserInfoDataSource = userInfoDataSource;
        this.agentPersonalCenterDataSource = agentPersonalCenterDataSource;
        this.mLogoutDataSource = mLogoutDataSource;
        this.mCommunityUrlDataSource = communityUrlDataSource;
        this.onlinePayUrlDataSource = onlinePayUrlDataSource;
        this.checkHostUrlDataSource = checkHostUrlDataSource;
        this.mIntegralShopDataSource = integralShopDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        isInitialized = false;
    }

    @Override
    public void initUserCenterDatas() {
        // With no role, the view renders as MONEY_CUSTOMER and nothing is fetched. Roles other
        // than the two below render but send no requests.
        String userRole = mView.getUserRole();
        if (!TextUtils.isEmpty(userRole)) {
            mView.renderDefaultView(userRole);
            if (mView.isLogined(true)) {
                mView.showLoading();
                if ("MONEY_CUSTOMER".equals(userRole)) {
                    mUserInfoDataSource.getUserInfo();
                    // "mine" tags the request, so unread-count replies meant for other pages are
                    // ignored below.
                    mStationLetterDataSource.getUnReadStationLetters("mine");
                } else if ("AGENT".equals(userRole)) {
                    mUserInfoDataSource.getUserInfo();
                    agentPersonalCenterDataSource.agentPersonalCenter();
                    mStationLetterDataSource.getUnReadStationLetters("mine");
                }
            }
        } else {
            mView.renderDefaultView("MONEY_CUSTOMER");
        }
    }

    @Override
    public void getOnlinePayUrl() {
        mView.showLoading();
        onlinePayUrlDataSource.getOnlinePayUrl(EXTRAS_ONLINEPAYURL);
    }

    @Override
    public void logout() {
        mView.showLoading();
        mLogoutDataSource.loginOut();
    }

    @Override
    public void getBbsUrl() {
        mView.showLoading();
        mCommunityUrlDataSource.getCommunityUrl();
    }

    @Override
    public void getIntegralShopInfo() {
        mView.showLoading();
        mIntegralShopDataSource.getIntegralShopInfo(TAG);
    }

    @Override
    protected void processSuccessfulResult(String key, Object result, Object extras) {
        super.processSuccessfulResult(key, result, extras);
        if (mView != null) {
            mView.hideLoading();
            if (key == "userInfo") {
                if (!isInitialized) {
                    isInitialized = true;
                    UserInfo userInfo = (UserInfo) result;
                    // The nickname is saved only for a non-null userInfo, but showUserInfo is
                    // still called with whatever arrived.
                    if (userInfo != null) {
                        SPUtils sp = new SPUtils(mView.getContext(), "reqeust_args");
                        sp.putString("user_nickname", userInfo.getAliasName());
                    }
                    mView.showUserInfo(userInfo);
                }
            } else if (key == "unReadStationLetter") {
                String whichPage = (String) extras;
                if (TextUtils.equals("mine", whichPage)) {
                    StationLetterResponse stationLetterResponse = (StationLetterResponse) result;
                    mView.showUnReadStationLetter(stationLetterResponse.getUnReadStationletters());
                }
            } else if (TextUtils.equals(key, "agentPersonalCenter")) {
                AgentPersonalCenterResponse agentPersonalCenterResponse = (AgentPersonalCenterResponse) result;
                mView.showAgentPersonalCenterDatas(agentPersonalCenterResponse);
            } else if (TextUtils.equals(key, "getLoginOut")) {
                // A password change also posts this, tagged "fromAgentUpdatePwd"; it shows no
                // logout toast.
                mView.logoutSuccess(TextUtils.equals("fromAgentUpdatePwd", (String) extras));
                mView.revertUserCenterDatas();
                // Also ends the CSXAPIs chat session and clears isInitialized, so the next login
                // shows fresh user info.
                CSXAPIs.Logout(mView.getContext());
                isInitialized = false;
            } else if (TextUtils.equals(key, "getCommunityUrl")) {
                GetCommunityUrlResponse getCommunityUrlResponse = (GetCommunityUrlResponse) result;
                openWeb(getCommunityUrlResponse.getOpenType(), getCommunityUrlResponse.getUrl(), "microcommunity");
            } else if (key == "noticeLoginSuccess"
                    || key == "noticeRegisterSuccess") {
                initUserCenterDatas();
                // Clearing isInitialized lets a later userInfo reply be applied again.
                isInitialized = false;
            } else if (key == "onlinePayUrl" && EXTRAS_ONLINEPAYURL.equals(extras)) {
                // Online pay works in steps: fetch the list, then check each apiUrl from index 0.
                // The first one that passes is opened.
                onlinePayUrlResponse = (OnlinePayUrlResponse) result;
                index = 0;
                if (onlinePayUrlResponse != null) {
                    checkUrl(onlinePayUrlResponse.getOnlinePayUrlListV2().get(index).getApiUrl(), EXTRAS_ONLINEPAYURL);
                }
            } else if (key == ("notice_check_host_url_result")) {
                // handle successful url.
                if (EXTRAS_ONLINEPAYURL.equals(extras)) {
                    // Opens the openUrl at the same index as the apiUrl that just passed.
                    openWeb(onlinePayUrlResponse.getOpenType(), onlinePayUrlResponse
                            .getOnlinePayUrlListV2().get(index).getOpenUrl(), "deposit");
                }
            } else if (TextUtils.equals("closeMessageInboxRefreshUnread", key)) {//关闭收件箱界面,刷新未读站内信
                mStationLetterDataSource.getUnReadStationLetters("mine");
            } else if (TextUtils.equals(key, "integralShop") && TAG.equals(extras)) {
                IntegralShopResponse integralShopResponse = (IntegralShopResponse) result;
                openWeb(integralShopResponse.getOpenType(), integralShopResponse.getPointHallUrl(), null);
            }
        }
    }

    @Override
    protected void processFailureResult(String key, String msgError, Object extras, boolean isConsume) {
        super.processFailureResult(key, msgError, extras, isConsume);
        if (mView != null) {
            mView.hideLoading();
            if (key == "userInfo") {
                // A user-info error is toasted only while the view is showing.
                if (mView.isShowing()) {
                    mView.showErrorToast(msgError);
                }
            } else if (key == "unReadStationLetter") {
                String whichPage = (String) extras;
                if (TextUtils.equals("mine", whichPage)) {
                    mView.showErrorToast(msgError);
                }
            } else if (TextUtils.equals(key, "agentPersonalCenter")) {
                mView.showErrorToast(msgError);
            } else if (TextUtils.equals(key, "getLoginOut")) {
                mView.showErrorToast(msgError);
            } else if (TextUtils.equals(key, "getCommunityUrl")) {
                mView.showErrorToast(msgError);
            } else if (key == "onlinePayUrl" && EXTRAS_ONLINEPAYURL.equals(extras)) {
                mView.showErrorToast(msgError);
            } else if (key == ("notice_check_host_url_result")) {
                // handle failed url.
                if (EXTRAS_ONLINEPAYURL.equals(extras)) {
                    // A failure moves to the next address. With 3 addresses, failures at 0 and 1
                    // lead to checking index 2. A failure at 2 opens index 0's openUrl instead of
                    // stopping.
                    if (index == onlinePayUrlResponse.getOnlinePayUrlListV2().size() - 1) {// 最后一个地址
                        // 最后一个也检测失败，用第一个地址的openUrl
                        openWeb(onlinePayUrlResponse.getOpenType(), onlinePayUrlResponse
                                .getOnlinePayUrlListV2().get(0).getOpenUrl(), "deposit");
                    } else {
                        index++;
                        // 检测下一个地址
                        checkUrl(onlinePayUrlResponse.getOnlinePayUrlListV2().get(index).getApiUrl(), EXTRAS_ONLINEPAYURL);
                    }
                }
            } else if (TextUtils.equals(key, "integralShop") && TAG.equals(extras)) {
                mView.showErrorToast(msgError);
            }
        }
    }

    /**
     * 区分外链还是内链打开网址
     *
     * @param openType  打开方式
     * @param url       网址
     * @param whichPage 页面名称,可为空
     */
    private void openWeb(String openType, String url, String whichPage) {
        // Any openType other than "browser", including null, uses the in-app WebView. The URL goes
        // under "siteUrl" and the page name under "page_name" only when one is given.
        if ("browser".equals(openType)) {//openType为"browser"，表示用外链，否则为内链
            BrowserUtils.openBrowser(mView.getContext(), url);
        } else {//内链，用WebView打开
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(whichPage)) {
                bundle.putString("page_name", whichPage);
            }
            bundle.putString("siteUrl", url);
            Navigator.navigatorToWebView(mView.getContext(), bundle);
        }
    }

    /**
     * The outcome arrives under "notice_check_host_url_result" and is matched by the same extras.
     */
    private void checkUrl(String apiUrl, String extras) {
        mView.showLoading();
        checkHostUrlDataSource.checkUrl(apiUrl, extras);
    }
}
