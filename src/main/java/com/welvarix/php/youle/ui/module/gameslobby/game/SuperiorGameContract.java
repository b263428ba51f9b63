/*
 * Defines the contract between the superior games screen and its presenter: the view renders a
 * list of hot games, and the presenter resolves a chosen game's login url.
 */
package com.welvarix.php.youle.ui.module.gameslobby.game;

import com.welvarix.php.youle.data.source.entity.gameslobby.GamePlatforms;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.List;

public interface SuperiorGameContract {
    interface SuperiorGameView extends LoadDataView {
        void renderPopularGames(List<GamePlatforms.HotGameInfo> hotGames);
    }

    interface SuperiorGamePresenter extends Presenter<SuperiorGameView> {
        void getHotGameLoginUrl(String gamePlatform,String gameCode);
    }
}
