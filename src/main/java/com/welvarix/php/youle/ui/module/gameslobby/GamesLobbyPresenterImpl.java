/*
 * Loads the lobby's platform lists and routes the results: one request fans out into five posted
 * events, one per lobby page, and a separate tab-code event makes the view switch pages. Both
 * kinds of result arrive through processSuccessfulResult keyed by event code. A result, success or
 * failure, first clears the loading and swipe-refresh indicators, but only when a view is
 * attached; otherwise it is ignored.
 */
package com.welvarix.php.youle.ui.module.gameslobby;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.gameslobby.GamePlatforms;
import com.welvarix.php.youle.data.source.interfaces.GamesLobbyDataSource;
import com.welvarix.php.youle.event.EventCenter;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class GamesLobbyPresenterImpl extends BasePresenter<GamesLobbyContract.GamesLobbyView> implements GamesLobbyContract.GamesLobbyPresenter {

    private GamesLobbyDataSource mGamesLobbyDataSource;

    public GamesLobbyPresenterImpl(GamesLobbyDataSource gamesLobbyDataSource) {
        mGamesLobbyDataSource = gamesLobbyDataSource;
    }


    @Override
    public void getGamePlatforms() {
        // Shows the loading indicator before requesting, so call this only while a view is
        // attached, since mView is used here without a check.
        mView.showLoading();
        mGamesLobbyDataSource.getGamePlatforms();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object response, Object requestData) {
        super.processSuccessfulResult(eventCode, response, requestData);
        if (null != mView) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            // The cast below expects a GamePlatforms response for this code.
            if (TextUtils.equals(eventCode, "gamePlatforms")) {
                //将各类游戏平台列表分发给对应栏目

                GamePlatforms gamePlatforms = (GamePlatforms) response;

                List<GamePlatforms.PlatInfo> slotPlatInfo = gamePlatforms.getSlotPlatInfo();
                // Each list is posted under the key its lobby page was created with, so
                // "tiger_machine" goes to the first page.
                EventHelper.postSuccessfulEvent("tiger_machine", slotPlatInfo);

                List<GamePlatforms.PlatInfo> realPlatInfo = gamePlatforms.getRealPlatInfo();
                EventHelper.postSuccessfulEvent("live", realPlatInfo);

                List<GamePlatforms.PlatInfo> fishPlatInfo = gamePlatforms.getFishPlatInfo();
                EventHelper.postSuccessfulEvent("fishing", fishPlatInfo);


                List<GamePlatforms.PlatInfo> sportsPlatInfo = gamePlatforms.getSportsPlatInfo();
                EventHelper.postSuccessfulEvent("sports", sportsPlatInfo);

                List<GamePlatforms.HotGameInfo> hotGameInfo = gamePlatforms.getHotGameInfo();
                EventHelper.postSuccessfulEvent("superior_picking", hotGameInfo);


            } else if (TextUtils.equals(eventCode, "gamesLobbyTabCode")) {
                //根据code跳转tab
                //"CHESS":"棋牌",
                //"REAL":"真人",
                //"SPORT":"体育",
                //"HOT":"热门游戏",
                //"FISH":"捕鱼"
                String gameCode = (String) response;
                // Applied once: a lobby subscribing later does not get it again.
                EventBus.getDefault().removeStickyEvent(EventCenter.class);
                // A null code makes the switch throw, so the sender must post a non-null string.
                // Unknown codes select tab 0. HOT selects the hot-game list, tab 4.
                switch (gameCode) {
                    // Codes map to pager order: REAL and CHESS both select tab 1, the live page,
                    // FISH selects tab 2 and SPORT tab 3; for example "SPORT" calls changeTab(3)
                    // and shows the sports page.
                    case HOT:
                        mView.changeTab(4);
                        break;
                    case REAL:
                        mView.changeTab(1);
                        break;
                    case SPORT:
                        mView.changeTab(3);
                        break;
                    case FISH:
                        mView.changeTab(2);
                        break;
                    case CHESS:
                        mView.changeTab(1);
                        break;
                    default:
                        mView.changeTab(0);
                        break;
                }

            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String errMsg, Object requestData, boolean needLogin) {
        super.processFailureResult(eventCode, errMsg, requestData, needLogin);
        if (null != mView) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            // Only the platform request shows an error toast; other failing codes just clear the
            // indicators.
            if (TextUtils.equals(eventCode, "gamePlatforms")) {
                //获取游戏平台列表失败
                mView.showErrorToast(errMsg);
            }
        }
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // A pull-to-refresh request skips showLoading, and the swipe indicator is stopped once the
        // result arrives.
        mGamesLobbyDataSource.getGamePlatforms();
    }
}
