/*
 * Pairs the platform grid's view and presenter: the view renders platform entries, and the
 * presenter takes a scope code and then a tapped platform's code.
 */
package com.welvarix.php.youle.ui.module.gameslobby.platform;

import com.welvarix.php.youle.data.source.entity.gameslobby.GamePlatforms;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.List;

public interface PlatformContract {

    interface PlatformView extends LoadDataView {
        void renderPlatforms(List<GamePlatforms.PlatInfo> data);
    }

    interface PlatformPresenter extends Presenter<PlatformView> {

        void setEventTypeCode(String eventTypeCode);

        void getGamePlatformUrl(String platformCode);
    }
}
