/*
 * Declares the contract between the home screen and its presenter. HomeView lists what a presenter
 * may ask the screen to do: render lists from the home page response, show counts, notices and
 * tags, open web pages or other screens, and report an app update with its download progress.
 * HomePresenter is bound to HomeView through Presenter and lists actions the screen hands over,
 * several taking a platform or game code, a type or a URL. Every method returns void, so a
 * presenter's results reach the screen only by calling back through HomeView.
 */
package com.welvarix.php.youle.ui.module.home;

import android.content.Intent;

import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.home.update.Version;

import java.util.List;

public interface HomeContract {
    interface HomeView extends LoadDataView {

        void showUnReadStationLetter(int count);

        void toJiuanLobby(String webUrl,String downloadUrl);

        void openInWebView(String url, String pageName);

        void jumpToGamesLobbyByGameCode(String gameCode);

        void clearStationLetterNewTag();

        void openInJiuan(Intent intent);

        void appJump(String url);
        void refreshLoginAndRegisterShow(boolean isShow);
        void renderGamePlat(List<HomeBasicInfoResponse.SlotPlatBean> slotPlatBeans);

        void renderSpecitalTopic(List<HomeBasicInfoResponse.IndexSpecialTopicBean> indexSpecialTopicBeans);

        /**
         * Both parameters are marked final, which has no effect in an interface declaration;
         * implementations may declare them either way.
         */
        void showClickInstallView(final String apkFilePath, final boolean isForce);

        void renderHotGame(List<HomeBasicInfoResponse.HotGame> hotGames);

        void renderClients(List<HomeBasicInfoResponse.ClientDownloadBean> clients);

        void renderNotice(String notice);

        void showNewPreferentialActivityTag();

        void showNewbieGuide(boolean isNewbieGuideDisplayed);

        void renderLatestPreferentials(List<PreferentialResponse> preferentials);

        void updateMainTabName();

        void showUpdateView(Version version);

        void showUpdateDownloadProgress(int progress);

        void dismissDownloadProgress();
    }

    interface HomePresenter extends Presenter<HomeView> {
        void brandStation();

        void logout();

        void getGamePlatformUrl(String platCode);

        void openWeb(String type,String url, String pageName);

        void getOnlinePayUrl();

        void getRobRechargeTelephoneFeeUrl();
        //九安相关
        void getJiuAnInfo();

        //communityUrl
        void getCommunityUrl();

        void getIntegralShopInfo();

        void informGamesLobbyChangeTabByGameCode(String gameCode);

        void getJoinRegisterUrl();

        void handlerMoneyGameClicked(HomeBasicInfoResponse.HotGame hotGame);

        void getBTCGameInfo();
    }
}
