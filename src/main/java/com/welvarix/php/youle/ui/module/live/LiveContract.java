/*
 * Pairs the live page's presenter, which is asked to fetch user info, with its view, which can
 * stop playback and take a display nickname and uid.
 */
package com.welvarix.php.youle.ui.module.live;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * 类描述：直播模块契约<br>
 */

public interface LiveContract {

    interface LivePresenter extends Presenter<View> {
        void getUserInfo();
    }

    interface View extends LoadDataView {

        void stopLive();

        void updateNicknameAndUid(String nickname, String uid);

    }
}
