/*
 * Drives the home screen: it asks data sources for content and turns the event results they post
 * back into view updates. Each user action shows a loading state and starts one request. The
 * answer arrives in processSuccessfulResult or processFailureResult, which pick a branch by event
 * code and, where several requests share an event, by the extras tag sent with the request. For
 * the games lobby, hot games and online pay, the response and a current index are kept in fields
 * so that host-check results can walk the list of candidate URLs. The check moves to the next
 * candidate on failure, and once the last one fails it falls back to the first entry's open URL.
 */
package com.welvarix.php.youle.ui.module.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.welvarix.commonlibrary.utils.AppUtils;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import com.welvarix.php.youle.data.source.entity.app.GetStartupIconResponse;
import com.welvarix.php.youle.data.source.entity.deposit.OnlinePayUrlResponse;
import com.welvarix.php.youle.data.source.entity.homepage.GamesLobbyResponse;
import com.welvarix.php.youle.data.source.entity.homepage.GetCommunityUrlResponse;
import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;
import com.welvarix.php.youle.data.source.entity.homepage.HotGameLoginRequest;
import com.welvarix.php.youle.data.source.entity.homepage.HotGameLoginResponse;
import com.welvarix.php.youle.data.source.entity.homepage.IntegralShopResponse;
import com.welvarix.php.youle.data.source.entity.homepage.StationLetterResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.JiuAnResponse;
import com.welvarix.php.youle.data.source.interfaces.BrandStationDataSource;
import com.welvarix.php.youle.data.source.interfaces.CheckHostUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.CommunityUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.GamesLobbyDataSource;
import com.welvarix.php.youle.data.source.interfaces.HomeDatasSource;
import com.welvarix.php.youle.data.source.interfaces.HotGameLoginDataSource;
import com.welvarix.php.youle.data.source.interfaces.IntegralShopDataSource;
import com.welvarix.php.youle.data.source.interfaces.JiuAnDataSource;
import com.welvarix.php.youle.data.source.interfaces.JoinRegisterUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.LoginDataSource;
import com.welvarix.php.youle.data.source.interfaces.LogoutDataSource;
import com.welvarix.php.youle.data.source.interfaces.NewbieGuideDataSource;
import com.welvarix.php.youle.data.source.interfaces.OnlinePayUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.RobRechargeTelephoneFeeDataSource;
import com.welvarix.php.youle.data.source.interfaces.StartupIconDataSource;
import com.welvarix.php.youle.data.source.interfaces.StationLetterDataSource;
import com.welvarix.php.youle.data.source.interfaces.UpdateUserNicknameDataSource;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementFragment;
import com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementImageFragment;
import com.welvarix.php.youle.ui.module.home.update.UpdateMapper;
import com.welvarix.php.youle.ui.module.home.update.Version;
import com.welvarix.php.youle.utils.BrowserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HomePresenterImpl extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    /**
     * Also sent as the extras tag for the JiuAn and integral shop requests; for "integralShop" it
     * tells the points hall request apart from the TAG_BTC_GAME one, which shares the same data
     * source and event code.
     */
    final static String TAG = "HomePresenterImpl";

    private HomeDatasSource mHomeDatasSource;

    private GamesLobbyDataSource mGamesLobbyDataSource;

    private HotGameLoginDataSource hotGameLoginDataSource;

    private StationLetterDataSource mStationLetterDataSource;

    private UpdateUserNicknameDataSource updateUserNicknameDataSource;

    private CommunityUrlDataSource communityUrlDataSource;

    /**
     * A second HomeDatasSource, used here only to read and write the flag that records whether the
     * pop announcement was already shown.
     */
    private HomeDatasSource homeLocalDatasSource;

    private JoinRegisterUrlDataSource joinRegisterUrlDataSource;

    private StartupIconDataSource startupIconDataSource;

    private CheckHostUrlDataSource checkHostUrlDataSource;

    private BrandStationDataSource brandStationDataSource;

    private LoginDataSource loginDataSource;

    private OnlinePayUrlDataSource onlinePayUrlDataSource;

    private RobRechargeTelephoneFeeDataSource mRobRechargeTelephoneFeeDataSource;

    private LogoutDataSource mLogoutDataSource;

    private NewbieGuideDataSource mNewbieGuideDataSource;

    private JiuAnDataSource mJiuAnDataSource;

    private IntegralShopDataSource mIntegralShopDataSource;

    /**
     * Sent both with the lobby request and with each host check, so both the "gamePlatformUrl"
     * result and the "notice_check_host_url_result" result are routed to the lobby branch.
     */
    private  static  final  String  EXTRAS_GAMESLOBBY="home_extras_gamesLobby";

    /**
     * Kept after the response arrives because the host-check callbacks read its URL list and open
     * type again; it must stay set until the candidate chain ends.
     */
    private GamesLobbyResponse gamesLobbyResponse;

    private  static  final  String  EXTRAS_HOTGAME="home_extras_hotgame";

    private HotGameLoginResponse hotGameLoginResponse;

    private  static  final String  EXTRAS_ONLINEPAYURL="home_extras_onlinepayurl";

    /**
     * Replaced on every "onlinePayUrl" success; its URL list is indexed by onlinePayIndex in the
     * host-check callbacks.
     */
    private OnlinePayUrlResponse onlinePayUrlResponse;

    /**
     * Kept so that a failed or blocked download of a forced update can show the update dialog
     * again.
     */
    private Version version;

    /**
     * Position in the lobby candidate list being host-checked; reset to 0 on each new response and
     * advanced by one for each failed check.
     */
    private    int gameLobbyindex=0;

    private  int hotGameindex=0;

    private int onlinePayIndex=0;

    private boolean isInitJiuan = false;

    /**
     * Extras tag for the virtual hall request; it goes through the same integral shop request and
     * is told apart from TAG only in the result handlers.
     */
    static final String TAG_BTC_GAME = "btcGame";

    public HomePresenterImpl(HomeDatasSource homeDatasSource,GamesLobbyDataSource gamesLobbyDataSource,HotGameLoginDataSource hotGameLoginDataSource,
                             StationLetterDataSource stationLetterDataSource, UpdateUserNicknameDataSource updateUserNicknameDataSource,
                             CommunityUrlDataSource communityUrlDataSource,HomeDatasSource homeLocalDatasSource,JoinRegisterUrlDataSource joinRegisterUrlDataSource,
                             StartupIconDataSource startupIconDataSource,CheckHostUrlDataSource checkHostUrlDataSource,
                             BrandStationDataSource brandStationDataSource,LoginDataSource loginDataSource,
                             OnlinePayUrlDataSource onlinePayUrlDataSource, RobRechargeTelephoneFeeDataSource robRechargeTelephoneFeeDataSource
                             , LogoutDataSource logoutDataSource,
                             NewbieGuideDataSource newbieGuideDataSource,JiuAnDataSource jiuAnDataSource,
                             IntegralShopDataSource integralShopDataSource
                             ) {
        // Only stores the data sources; no request is made until onViewCreate.
        this.mHomeDatasSource = homeDatasSource;
        this.mGamesLobbyDataSource=gamesLobbyDataSource;
        this.hotGameLoginDataSource=hotGameLoginDataSource;
        this.mStationLetterDataSource = stationLetterDataSource;
        this.updateUserNicknameDataSource = updateUserNicknameDataSource;
        this.communityUrlDataSource = communityUrlDataSource;
        this.homeLocalDatasSource = homeLocalDatasSource;
        this.joinRegisterUrlDataSource=joinRegisterUrlDataSource;
        this.startupIconDataSource=startupIconDataSource;
        this.checkHostUrlDataSource=checkHostUrlDataSource;
        this.brandStationDataSource=brandStationDataSource;
        this.loginDataSource=loginDataSource;
        this.onlinePayUrlDataSource=onlinePayUrlDataSource;
        this.mRobRechargeTelephoneFeeDataSource = robRechargeTelephoneFeeDataSource;
        this.mLogoutDataSource = logoutDataSource;
        this.mNewbieGuideDataSource = newbieGuideDataSource;
        this.mJiuAnDataSource=jiuAnDataSource;
        this.mIntegralShopDataSource = integralShopDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // The screen width in pixels is sent as a string so the server can pick an icon size; the
        // result comes back as "getStartUpIcon".
        startupIconDataSource.getStartUpIcon(DensityUtil.getScreenW(mView.getContext())+"");
        mHomeDatasSource.getBasicInfo();
        // Clears the shown flag on every view creation, so setPopAnnouncement can show the
        // announcement once for this home view.
        homeLocalDatasSource.savePopAnnouncementShowStatus(false);

        // After a process restart with a saved token, the session is renewed by logging in again;
        // the flag is then cleared so this happens only once per restart.
        if (mView.getApp().PROCESS_RESTART_TAG&&!StringUtils.isEmpty(ReqArgsLocalDataSource.getInstance(mView.getContext()).getToken())){
            loginDataSource.login();
            mView.getApp().PROCESS_RESTART_TAG=false;
        }
    }

    @Override
    public void onRefreshData() {
        mHomeDatasSource.getBasicInfo();
    }

    @Override
    public void logout() {
        mView.showLoading();
        mLogoutDataSource.loginOut();
    }

    /**
     * 去游戏平台（游戏大厅）
     */
    @Override
    public void getGamePlatformUrl(String openPlatMode) {
        mView.showLoading();
        mGamesLobbyDataSource.getGamePlatformUrl(openPlatMode,EXTRAS_GAMESLOBBY);
    }

    /**
     * 热门游戏
     */
    @Override
    public void handlerMoneyGameClicked(HomeBasicInfoResponse.HotGame  hotGame) {
        mView.showLoading();
        hotGameLoginDataSource.getHotGameLogin(new HotGameLoginRequest(hotGame.getPlatCode(),hotGame.getGameCode()),EXTRAS_HOTGAME);
    }

    /**
     * 去品牌社区
     */
    @Override
    public void getCommunityUrl() {
        mView.showLoading();
        communityUrlDataSource.getCommunityUrl();
    }

    /**
     * 获取邀请好友链接
     */
    @Override
    public void getJoinRegisterUrl() {
        joinRegisterUrlDataSource.getUrl();
    }

    /**
     * 进入九安游戏大厅
     */
    @Override
    public void getJiuAnInfo() {
        mView.showLoading();
        mJiuAnDataSource.getJiuAnInfo(TAG);
    }

    /**
     * 获取积分商城信息
     */
    @Override
    public void getIntegralShopInfo() {
        mView.showLoading();
        mIntegralShopDataSource.getIntegralShopInfo(TAG);
    }

    /**
     * 获取虚拟大厅接口
     */
    @Override
    public void getBTCGameInfo() {
        mView.showLoading();
        mIntegralShopDataSource.getIntegralShopInfo(TAG_BTC_GAME);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // Results can arrive after the view is detached, so nothing is touched then; otherwise
        // loading is hidden for every event, including ones no branch handles.
        if(mView == null) {
            return;
        }
        mView.hideLoading();
        // The == branches match only the identical String instance; Java interns equal literals,
        // so a sender posting the same literal matches. Other branches use TextUtils.equals.
        if (eventCode == "homeBasicInfo") {
            mView.stopSwipeRefresh();

            if (data != null) {
                HomeBasicInfoResponse homeBasicInfoResponse = (HomeBasicInfoResponse) data;
                //公告
                setupNotice(homeBasicInfoResponse);
                //专题图片
                setupSpecitalTopic(homeBasicInfoResponse);
                //游戏平台
                setupGamePlat(homeBasicInfoResponse.getSlotPlatInfo());
                //热门游戏
                setupHotGame(homeBasicInfoResponse.getHotGameList());
                //精彩优惠
               setupLastestPreferential(homeBasicInfoResponse);
                //终端下载
               setupClientDownload(homeBasicInfoResponse.getClientDownload());

                //公告弹出
               setPopAnnouncement(homeBasicInfoResponse.getPopAnnouncement());

                if (homeBasicInfoResponse.getVersionInfo() != null) {
                    // Here extras is a Boolean that marks a cached response; the version check
                    // runs only for fresh data, so a cached copy never shows the update dialog.
                    boolean isCache = (boolean) extras;
                    if (!isCache) {
                        version = UpdateMapper.transform(homeBasicInfoResponse.getVersionInfo());
                        checkVersion(version);
                    }
                }


            }
        } else if (eventCode == "gamePlatformUrl") {

            // Results tagged for another request are ignored; a new response restarts the
            // candidate walk at index 0.
            if (TextUtils.equals((String) extras, EXTRAS_GAMESLOBBY)) {
                gamesLobbyResponse = (GamesLobbyResponse)data;
                gameLobbyindex=0;
               // With an empty list nothing is opened, and the loading view has already been
               // hidden above.
               if (gamesLobbyResponse!=null && !gamesLobbyResponse.getGameUrlListV2().isEmpty()){
                   checkUrl(gamesLobbyResponse.getGameUrlListV2().get(gameLobbyindex).getApiUrl(), EXTRAS_GAMESLOBBY);
               }

            }
        }else if(eventCode=="getHotGameLogin"){
            if (TextUtils.equals((String) extras, EXTRAS_HOTGAME)) {
                hotGameLoginResponse = (HotGameLoginResponse)data;
                hotGameindex=0;

                if (hotGameLoginResponse!=null && !hotGameLoginResponse.getGameLoginUrlListV2().isEmpty()){
                    // An entry with no API URL needs no host check, so its open URL is opened at
                    // once; otherwise the check chain starts at entry 0.
                    if (StringUtils.isEmpty(hotGameLoginResponse.getGameLoginUrlListV2().get(hotGameindex).getApiUrl())){
                        openWeb(hotGameLoginResponse.getOpenType(),hotGameLoginResponse.getGameLoginUrlListV2().get(hotGameindex).getOpenUrl(),"recommended");
                    }else{
                        checkUrl(hotGameLoginResponse.getGameLoginUrlListV2().get(hotGameindex).getApiUrl(), EXTRAS_HOTGAME);
                    }
              }

            }
        }else if(eventCode=="getHotGameFreeLogin"){
            // This local variable hides the field, so the free-login path leaves the stored hot
            // game response unchanged; the URL opens in the web view with no page name.
            HotGameLoginResponse hotGameLoginResponse = (HotGameLoginResponse)data;
            mView.openInWebView(hotGameLoginResponse.getGameLoginUrl(),null);
        }
        else if (eventCode== "unReadStationLetter") {
            String whichPage = (String) extras;
            if (TextUtils.equals("home", whichPage)) {
                StationLetterResponse stationLetterResponse = (StationLetterResponse) data;
                mView.showUnReadStationLetter(stationLetterResponse.getUnReadStationletters());
            }
        } else if (eventCode == "noticeLoginSuccess"
                || eventCode == "noticeRegisterSuccess") {
            mView.updateMainTabName();
            mView.refreshLoginAndRegisterShow(false);
            mStationLetterDataSource.getUnReadStationLetters("home");
            onRefreshData();
        } else if (TextUtils.equals(eventCode, "newStationLetterPush")) {//推送
            mView.showUnReadStationLetter(1);
        } else if (TextUtils.equals(eventCode, "newPreferentialActivityPush")) {
            mView.showNewPreferentialActivityTag();
        }
        else if (eventCode == "appDownloadProgress") {
            // Progress is shown only for a forced update; for a non-forced one only hideLoading
            // above runs.
            boolean isForce = (boolean) extras;
            if (isForce) {
                int percent = (int) data;
                mView.showUpdateDownloadProgress(percent);
            }
        } else if (eventCode == "appDownloadComplete") {
            mView.dismissDownloadProgress();
            boolean isForce = (boolean) extras;
            String apkFilePath = (String) data;
            if (isForce) {
                mView.showClickInstallView(apkFilePath, isForce);
            }
        } else if (TextUtils.equals(eventCode, "openedMessage")) {
            mView.clearStationLetterNewTag();
        }
        else if (TextUtils.equals(eventCode, "getStartUpIcon")) {
            GetStartupIconResponse getStartupIconResponse= (GetStartupIconResponse)data;
            // downloadOnly(500, 500) makes Glide fetch the image into its cache without showing
            // it, and the URL is saved under "startup_icon_url" for later reads.
            if(!StringUtils.isEmpty(getStartupIconResponse.getIconUrl())){
                Glide.with(mView.getContext()).load(getStartupIconResponse.getIconUrl()).downloadOnly(500,500);
                SPUtils spUtils =new SPUtils(mView.getContext());
                spUtils.putString("startup_icon_url",getStartupIconResponse.getIconUrl());
            }

        }
        else if (eventCode == "notice_check_host_url_result") {


            // The host at the current index answered, so that same entry's open URL is used; the
            // extras tag decides which of the three stored responses is read.
            if (EXTRAS_GAMESLOBBY.equals(extras)) {
                dealWithUrlAndOpen(gamesLobbyResponse.getGameUrlListV2().get(gameLobbyindex).getOpenUrl());
            }else if (EXTRAS_HOTGAME.equals(extras)) {
                openWeb(hotGameLoginResponse.getOpenType(),hotGameLoginResponse.getGameLoginUrlListV2().get(hotGameindex).getOpenUrl(),"recommended");

            }else if (EXTRAS_ONLINEPAYURL.equals(extras)) {
                openWeb(onlinePayUrlResponse.getOpenType(),onlinePayUrlResponse.getOnlinePayUrlListV2().get(onlinePayIndex).getOpenUrl(),"deposit");

            }


        }
        else if (TextUtils.equals(eventCode, "brandSite")) {
            GetCommunityUrlResponse getCommunityUrlResponse = (GetCommunityUrlResponse) data;
            openWeb(getCommunityUrlResponse.getOpenType(),getCommunityUrlResponse.getUrl(),"brandstation");
        }else if (TextUtils.equals(eventCode, "onlinePayUrl")&& EXTRAS_ONLINEPAYURL.equals(extras)) {
            onlinePayUrlResponse = (OnlinePayUrlResponse)data;

            onlinePayIndex=0;

            if (onlinePayUrlResponse!=null){
                checkUrl(onlinePayUrlResponse.getOnlinePayUrlListV2().get(onlinePayIndex).getApiUrl(),EXTRAS_ONLINEPAYURL);
            }
        }else if(TextUtils.equals(eventCode,"notice_app_internal_jump")){
            String url = (String) data;
            mView.appJump(url);
        } else if (TextUtils.equals(eventCode, "getLoginOut")) {
            // Logging out clears the stored request arguments, such as the token, and shows the
            // login and register buttons again.
            ReqArgsLocalDataSource.getInstance(mView.getApp()).clearInstance(mView.getApp());
            mView.refreshLoginAndRegisterShow(true);
        } else if (TextUtils.equals(eventCode, "jiuan_info") && TAG.equals(extras)) {
            JiuAnResponse jiuAnResponse = (JiuAnResponse) data;
            if (jiuAnResponse != null) {
                enterJiuanLobby(jiuAnResponse);
            }
        } else if (TextUtils.equals(eventCode, "integralShop")) {
            // One response serves two screens: the TAG request opens the points hall with
            // openType, and the TAG_BTC_GAME request opens the virtual hall with virtualOpenType.
            IntegralShopResponse integralShopData = (IntegralShopResponse) data;
            if (TAG.equals(extras)) {
                openWeb(integralShopData.getOpenType(),integralShopData.getPointHallUrl(),null);
            } else if (TAG_BTC_GAME.equals(extras)) {
                openWeb(integralShopData.getVirtualOpenType(),integralShopData.getVirtualHallUrl(),null);
            }

        }
    }

    /**
     * Needs a scheme URL, a download URL and a package name; if any is empty, nothing happens. An
     * installed app is opened through its scheme. If the app is not installed, or building the
     * intent throws, the view gets the web and download URLs instead.
     */
    private void enterJiuanLobby(JiuAnResponse response) {
        String schemeUrl = response.getSchemeUrl();
        String downloadUrl = response.getAppUrl();
        String webUrl = response.getWebUrl();
        String packageName = response.getPackageName();
        if (!TextUtils.isEmpty(schemeUrl) && !TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(packageName)) {
            boolean isInstalledJiuan = AppUtils.isInstalled(mView.getContext(), packageName);
            if (isInstalledJiuan) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(schemeUrl));
                    // Asks the package manager whether any activity handles the scheme URI; if
                    // none does, no fallback is taken and nothing opens.
                    List<ResolveInfo> activities = mView.getContext().getPackageManager().queryIntentActivities(intent, 0);
                    boolean isIntentSafe = !activities.isEmpty();
                    if (isIntentSafe) {
                        mView.openInJiuan(intent);

                    }
                } catch (Exception e) {
                    mView.toJiuanLobby(webUrl,downloadUrl);
                    e.printStackTrace();
                }
            }else {
                mView.toJiuanLobby(webUrl,downloadUrl);
            }
        }
    }



    /**
     * Appends a tips flag taken from the "reqeust_args" preferences. The first lobby entry gets
     * "&tips=Y" and sets the stored flag; every later entry gets "&tips=N". For example,
     * "lobby?id=1" first becomes "lobby?id=1&tips=Y". The "&" assumes the URL already has a query
     * string.
     */
    private void dealWithUrlAndOpen(String url) {
        String gameLobbyUrl;
        SPUtils spUtils = new SPUtils(mView.getContext(), "reqeust_args");
        if (spUtils.getBoolean("first_sign_in_game_lobby")) {
            gameLobbyUrl = url + "&tips=N";
        }else{
            gameLobbyUrl= url + "&tips=Y";
            spUtils.putBoolean("first_sign_in_game_lobby", true);
        }
        // The open type always comes from the stored lobby response, so this method is only for
        // lobby URLs.
        openWeb(gamesLobbyResponse.getOpenType(),gameLobbyUrl,"gameplatform");
    }


    @Override
    public void openWeb(String type, String url, String pageName) {
        // Only the exact type "browser" opens the system browser; any other value, null included,
        // opens the in-app web view with the page name.
        if (TextUtils.equals("browser",type)){
            BrowserUtils.openBrowser(mView.getContext(),url);
        }else{
            mView.openInWebView(url,pageName);
        }
    }

    /**
     * 获取品牌站
     */
    @Override
    public void brandStation() {
        mView.showLoading();
        brandStationDataSource.brandSite();
    }

    /**
     * 获取在线支付
     */
    @Override
    public void getOnlinePayUrl() {
        mView.showLoading();
        onlinePayUrlDataSource.getOnlinePayUrl(EXTRAS_ONLINEPAYURL);
    }

    @Override
    public void getRobRechargeTelephoneFeeUrl() {
        mView.showLoading();
        mRobRechargeTelephoneFeeDataSource.getRobRechargeTelephoneFeeActivityUrl();
    }

    @Override
    public void informGamesLobbyChangeTabByGameCode(String code) {
        // Sticky: a lobby that is not up yet (a link followed on the home page's first load) gets it when it subscribes.
        EventHelper.postStickySuccessfulEvent("gamesLobbyTabCode", code);
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        // Mirrors the success handler: skips work when the view is gone and hides loading for
        // every failure before branching.
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView == null) {
            return;
        }
        mView.hideLoading();
        if (eventCode == "homeBasicInfo") {
            mView.stopSwipeRefresh();
        } else if (eventCode== "unReadStationLetter") {
            String whichPage = (String) extras;
            if (TextUtils.equals("home", whichPage)) {
                mView.showErrorToast(msg);
            }
        }
        else if (eventCode == "gamePlatformUrl") {
            if (TextUtils.equals((String) extras, EXTRAS_GAMESLOBBY)) {
                mView.showErrorToast(msg);
            }
        }else if(eventCode=="getHotGameLogin"){
            if (TextUtils.equals((String) extras, EXTRAS_HOTGAME)) {
                mView.showErrorToast(msg);

            }
        }else if(eventCode=="getHotGameFreeLogin"){
            mView.showErrorToast(msg);

        }else if (eventCode == "update_user_nickname") {
            mView.showErrorToast(msg);
        }
        else if (eventCode == "appDownloadFailure") {
            // A download failure always shows a toast. For a forced update with a known version,
            // the progress view is closed and the update dialog is shown again so the user can
            // retry.
            boolean isForce = (boolean) extras;
            mView.showErrorToast("升级失败，请检查您的网络");
            if (isForce && version != null) {
                mView.dismissDownloadProgress();
                mView.showUpdateView(version);
            }
        } else if (TextUtils.equals("appUpdateSdcardNotAvailable", eventCode)) {
            // Same recovery as a failed download, used when storage is missing or full.
            boolean isForce = (boolean) extras;
            mView.showErrorToast("您的存储卡不可用或容量不足，暂时无法升级");
            if (isForce && version != null)  {
                mView.dismissDownloadProgress();
                mView.showUpdateView(version);
            }
        }else if (eventCode == "notice_check_host_url_result") {

            // A failed check moves to the next candidate. When the last one fails, the first
            // entry's open URL is opened without a check. With three entries: 0 fails, then 1 is
            // checked; 1 fails, then 2 is checked; 2 fails, and since 2 == 3 - 1, entry 0 opens. A
            // one-entry list opens entry 0 after its first failure.
            if (EXTRAS_GAMESLOBBY.equals(extras)) {
                if (gameLobbyindex == gamesLobbyResponse.getGameUrlListV2().size() - 1) {
                    dealWithUrlAndOpen(gamesLobbyResponse.getGameUrlListV2().get(0).getOpenUrl());
                } else {
                    gameLobbyindex++;
                    checkUrl(gamesLobbyResponse.getGameUrlListV2().get(gameLobbyindex).getApiUrl(), EXTRAS_GAMESLOBBY);
                }
            }
            else if (EXTRAS_HOTGAME.equals(extras)) {
                // Same walk over the hot game login URLs, always opening with the "recommended"
                // page name.
                if (hotGameindex == hotGameLoginResponse.getGameLoginUrlListV2().size() - 1) {
                    openWeb(hotGameLoginResponse.getOpenType(),hotGameLoginResponse.getGameLoginUrlListV2().get(0).getOpenUrl(),"recommended");

                } else {
                    hotGameindex++;
                    checkUrl(hotGameLoginResponse.getGameLoginUrlListV2().get(hotGameindex).getApiUrl(), EXTRAS_HOTGAME);

                }
            }
            else if (EXTRAS_ONLINEPAYURL.equals(extras)) {
                // Same walk over the online pay URLs, opening with the "deposit" page name.
                if (onlinePayIndex == onlinePayUrlResponse.getOnlinePayUrlListV2().size() - 1) {
                    openWeb(onlinePayUrlResponse.getOpenType(),onlinePayUrlResponse.getOnlinePayUrlListV2().get(0).getOpenUrl(),"deposit");
                } else {
                    onlinePayIndex++;
                    checkUrl(onlinePayUrlResponse.getOnlinePayUrlListV2().get(onlinePayIndex).getApiUrl(), EXTRAS_ONLINEPAYURL);
                }
            }
        }else if(TextUtils.equals(eventCode,"brandSite")){
            mView.showErrorToast(msg);
        }
        else if (TextUtils.equals(eventCode, "onlinePayUrl")&& EXTRAS_ONLINEPAYURL.equals(extras)) {
            mView.showErrorToast(msg);
        }
        else if (TextUtils.equals(eventCode, "rob_recharge_telephone_fee")) {
            mView.showErrorToast(msg);
        }
        else if (TextUtils.equals(eventCode, "integralShop") && TAG.equals(extras)) {
            mView.showErrorToast(msg);
        }
    }


    private void setupSpecitalTopic(HomeBasicInfoResponse homeBasicInfoResponse) {
        if (mView != null){
           // Passes the list as it is, with no null or empty check, unlike the other setup
           // methods.
           mView.renderSpecitalTopic(homeBasicInfoResponse.getIndexSpecialTopicList());
        }
    }

    /**
     * Copies the map's values into a list and sorts them by score, highest first; a null map
     * renders nothing.
     */
    private void setupGamePlat(Map<String, HomeBasicInfoResponse.SlotPlatBean>  slotPlatBeanMap) {

        if (slotPlatBeanMap != null) {
            List<HomeBasicInfoResponse.SlotPlatBean>  slotPlatBeanList=new ArrayList<>();
            for (HomeBasicInfoResponse.SlotPlatBean spb : slotPlatBeanMap.values()) {
                slotPlatBeanList.add(spb);
            }

            Collections.sort(slotPlatBeanList, new Comparator<HomeBasicInfoResponse.SlotPlatBean>() {
                @Override
                public int compare(HomeBasicInfoResponse.SlotPlatBean o1, HomeBasicInfoResponse.SlotPlatBean o2) {
                    // Scores are strings parsed as decimal integers, so a non-numeric score makes
                    // parseInt throw during the sort. For scores "80", "95" and "10" the order
                    // becomes 95, 80, 10; equal scores compare as 0.
                    int popularity1 = Integer.parseInt(o1.getScore());
                    int popularity2 = Integer.parseInt(o2.getScore());
                    return popularity1 > popularity2 ? -1 : (popularity1 < popularity2 ? 1 : 0);
                }
            });

            if (mView != null){
                mView.renderGamePlat(slotPlatBeanList);
            }
        }
    }

    /**
     * Only the first announcement is shown, as "[公告]" + title + "：" + content + " " + createtime.
     * For example, title "A", content "B" and time "T" give "[公告]A：B T". An empty or null list
     * leaves the notice unchanged.
     */
    private void setupNotice(HomeBasicInfoResponse homeBasicInfoResponse) {
        List<HomeBasicInfoResponse.AnnouncementBean> notices = homeBasicInfoResponse.getAnnouncementList();
        if (notices != null && !notices.isEmpty()) {
            StringBuilder sb = new StringBuilder();
                HomeBasicInfoResponse.AnnouncementBean announcementBean = notices.get(0);
                sb.append("[公告]").append(announcementBean.getTitle() + "："
                        + announcementBean.getContent()+" "
                        + announcementBean.getCreatetime());
            if (mView != null) {
                mView.renderNotice(sb.toString());
            }
        }
    }

    private void setupHotGame(List<HomeBasicInfoResponse.HotGame> hotGames) {
        // A null or empty list renders nothing, so the view keeps whatever it showed before; the
        // same holds for the client and preferential lists below.
        if (hotGames != null && !hotGames.isEmpty()) {
            if (mView != null) {
                mView.renderHotGame(hotGames);
            }
        }
    }

    private void setupClientDownload(List<HomeBasicInfoResponse.ClientDownloadBean> clientDownloads) {
        if (clientDownloads != null && !clientDownloads.isEmpty()) {
            if (mView != null) {
                mView.renderClients(clientDownloads);
            }
        }
    }

    private void setupLastestPreferential(HomeBasicInfoResponse homeBasicInfoResponse) {
        List<PreferentialResponse> preferentials = homeBasicInfoResponse.getLatestPreferentialList();
        if (preferentials != null && !preferentials.isEmpty()) {
            if (mView != null) {
                mView.renderLatestPreferentials(preferentials);
            }
        }
    }

    /**
     * Shows at most one announcement per home view. The shown flag is saved before the dialog, so
     * a second basic-info result or a refresh will not show it again. Item "001" opens the image
     * dialog and "002" the text dialog. Any other item number sets the flag and logs the analytics
     * event but shows nothing.
     */
    public void setPopAnnouncement(HomeBasicInfoResponse.PopAnnouncementBean popAnnouncement) {

            if (popAnnouncement != null && !homeLocalDatasSource.isPopAnnouncementAlreadyShowed()){
                homeLocalDatasSource.savePopAnnouncementShowStatus(true);
                if ("001".equals(popAnnouncement.getItemNo())){
                    PopAnnouncementImageFragment popAnnouncementImageFragment = PopAnnouncementImageFragment.newInstance();
                    popAnnouncementImageFragment.setPopAnnouncementBean(popAnnouncement);
                    // Casting mView to HomeFragment means this only works when the view is that
                    // fragment, which also supplies the fragment manager.
                    popAnnouncementImageFragment.show(((HomeFragment) mView).getFragmentManager(), "");
                }else if ("002".equals(popAnnouncement.getItemNo())){
                    PopAnnouncementFragment popAnnouncementTextFragment = PopAnnouncementFragment.newInstance(popAnnouncement);
                    popAnnouncementTextFragment.show(((HomeFragment) mView).getFragmentManager(), "");
                    // Only the text dialog triggers the newbie guide when dismissed; the data
                    // source tells the view whether the guide was already displayed.
                    popAnnouncementTextFragment.setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (mView != null && mNewbieGuideDataSource != null) {
                                mView.showNewbieGuide(mNewbieGuideDataSource.isAlreadyDisplayed());
                            }
                        }
                    });
                }

                // Logs the "home_popWords" analytics event, using the fragment's activity as the
                // context.
                MobclickAgent.onEvent(((HomeFragment) mView).getActivity(), "home_popWords");
            }

    }

    /**
     * Any difference in version name shows the update dialog, even when the server's version is
     * older. For example, "2.1.0" against an installed "2.0.9" shows it, while equal strings do
     * nothing.
     */
    private void checkVersion(Version version) {
        String curVersionName = AppUtils.getAppVersionName(mView.getContext(), mView.getApp().getPackageName());
        if (!TextUtils.equals(version.getVersionName(), curVersionName)) {
            mView.showUpdateView(version);
        }
    }

    /**
     * Starts one host check. The answer comes back as "notice_check_host_url_result" carrying the
     * same extras, and that tag picks the chain that continues in the success or failure handler.
     */
    private void checkUrl(String url, String extras) {
        mView.showLoading();
        checkHostUrlDataSource.checkUrl(url, extras);
    }
}
