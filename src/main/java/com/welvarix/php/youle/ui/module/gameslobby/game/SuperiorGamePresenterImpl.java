/*
 * Turns a chosen hot game into a page to open: it requests the game's login data, then walks its
 * list of candidate urls, host-checking each one's api url until one passes. Results come back
 * asynchronously through the success and failure callbacks, matched by event code and by the
 * EXTRAS_HOT_GAME tag. Between calls these callbacks share the stored response and the current
 * candidate index. The winning candidate's open url is shown in the system browser or in an in-app
 * web view.
 */
package com.welvarix.php.youle.ui.module.gameslobby.game;

import android.os.Bundle;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.gameslobby.GamePlatforms;
import com.welvarix.php.youle.data.source.entity.homepage.HotGameLoginRequest;
import com.welvarix.php.youle.data.source.entity.homepage.HotGameLoginResponse;
import com.welvarix.php.youle.data.source.interfaces.CheckHostUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.HotGameLoginDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.BrowserUtils;

import java.util.List;

public class SuperiorGamePresenterImpl extends BasePresenter<SuperiorGameContract.SuperiorGameView> implements SuperiorGameContract.SuperiorGamePresenter {
    private CheckHostUrlDataSource checkHostUrlDataSource;
    /**
     * Tag sent with every request made here; callbacks whose extras differ are ignored, so
     * same-named events from other requesters don't drive this flow.
     */
    private static final String EXTRAS_HOT_GAME = "superior_game_extras_hot_game";
    private HotGameLoginDataSource hotGameLoginDataSource;
    /**
     * Index of the candidate being host-checked; it is reset to 0 for each new login response and
     * advanced after each failed check.
     */
    private int hotGameindex = 0;
    private HotGameLoginResponse hotGameLoginResponse;
    public SuperiorGamePresenterImpl(HotGameLoginDataSource hotGameLoginDataSource,
                                     CheckHostUrlDataSource checkHostUrlDataSource) {
        this.hotGameLoginDataSource = hotGameLoginDataSource;
        this.checkHostUrlDataSource = checkHostUrlDataSource;
    }

    @Override
    public void getHotGameLoginUrl(String gamePlatform,String gameCode) {
        mView.showLoading();
        hotGameLoginDataSource.getHotGameLogin(new HotGameLoginRequest(gamePlatform, gameCode),EXTRAS_HOT_GAME);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // Results arriving while no view is attached are dropped entirely, including hiding the
        // loading indicator.
        if (mView != null) {
            mView.hideLoading();
            // The game list itself arrives under this event; this presenter only relays it to the
            // view.
            if (TextUtils.equals(eventCode, "superior_picking")) {
                List<GamePlatforms.HotGameInfo> hotGameInfos = (List<GamePlatforms.HotGameInfo>) data;
                mView.renderPopularGames(hotGameInfos);
            }else if(TextUtils.equals(eventCode, "getHotGameLogin") && TextUtils.equals(EXTRAS_HOT_GAME, (String) extras)){
                hotGameLoginResponse = (HotGameLoginResponse) data;
                hotGameindex = 0;
                if (hotGameLoginResponse != null && !hotGameLoginResponse.getGameLoginUrlListV2().isEmpty()) {
                    // An empty api url means no host check: the first candidate's open url opens
                    // directly. An empty candidate list opens nothing.
                    if(StringUtils.isEmpty(hotGameLoginResponse.getGameLoginUrlListV2().get(hotGameindex).getApiUrl())){
                        openWeb(hotGameLoginResponse.getOpenType(),hotGameLoginResponse.getGameLoginUrlListV2().get(hotGameindex).getOpenUrl(), "recommended");
                    } else {
                        checkUrl(hotGameLoginResponse.getGameLoginUrlListV2().get(hotGameindex).getApiUrl(), EXTRAS_HOT_GAME);
                    }
                }

            }else if (TextUtils.equals(eventCode, "notice_check_host_url_result") && EXTRAS_HOT_GAME.equals(extras)) {
                // The host check passed, so this opens the candidate at the current index, whose
                // api url was just checked.
                openWeb(hotGameLoginResponse.getOpenType(),hotGameLoginResponse.getGameLoginUrlListV2().get(hotGameindex).getOpenUrl(), "recommended");
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            mView.hideLoading();
            if(TextUtils.equals(eventCode, "getHotGameLogin") && TextUtils.equals(EXTRAS_HOT_GAME, (String) extras)){
                mView.showErrorToast(msg);
            } else if (TextUtils.equals(eventCode, "notice_check_host_url_result") && EXTRAS_HOT_GAME.equals(extras)) {
                // Last candidate failed as well: fall back to the first open url
                if (hotGameindex == hotGameLoginResponse.getGameLoginUrlListV2().size() - 1) {
                    openWeb(hotGameLoginResponse.getOpenType(), hotGameLoginResponse.getGameLoginUrlListV2().get(0).getOpenUrl(),  "recommended");
                } else {
                    // Example with three candidates: checks on 0 and 1 fail, so the index moves to
                    // 1, then 2; if 2 passes its open url opens, and if it also fails the branch
                    // above opens candidate 0's url.
                    hotGameindex++;
                    checkUrl(hotGameLoginResponse.getGameLoginUrlListV2().get(hotGameindex).getApiUrl(), EXTRAS_HOT_GAME);
                }
            }
        }
    }

    private void openWeb(String openType, String openUrl, String pageName) {
        // Any open type other than browser, including null, goes to the in-app web view with the
        // url stored under siteUrl.
        if ("browser".equals(openType)) {
            BrowserUtils.openBrowser(mView.getContext(), openUrl);
        } else {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(pageName)) {
                bundle.putString("page_name", pageName);
            }
            bundle.putString("siteUrl", openUrl);
            Navigator.navigatorToWebView(mView.getContext(), bundle);
        }
    }


    private void checkUrl(String openUrl, String tag) {
        // Shows loading again because each callback hides it before the next check starts.
        mView.showLoading();
        checkHostUrlDataSource.checkUrl(openUrl, tag);
    }

}
