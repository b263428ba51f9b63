/*
 * Contract for the games lobby: the presenter loads platform lists and may ask the view to switch
 * to a tab index, and the string constants are the tab codes the presenter's switch matches.
 */
package com.welvarix.php.youle.ui.module.gameslobby;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * <p>游戏大厅 Fragment 页面相关的操作契约接口
 */

public interface GamesLobbyContract {

    interface GamesLobbyView extends LoadDataView {
        void changeTab(int index);
    }

    interface GamesLobbyPresenter extends Presenter<GamesLobbyView> {

        String CHESS = "CHESS";
        String REAL = "REAL";
        String SPORT = "SPORT";
        String HOT = "HOT";
        String FISH = "FISH";

        /**
         * 获取游戏平台
         */
        void getGamePlatforms();

    }

}
