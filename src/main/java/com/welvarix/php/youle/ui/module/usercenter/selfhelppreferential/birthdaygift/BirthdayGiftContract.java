/*
 * Defines the birthday gift view and presenter pair: the presenter decides between a tips view and
 * a main view, loads activity details shown in the main child view, lists platforms, and claims
 * the bonus for a platform value, after which the view shows successfulGotCaijin.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.birthdaygift;

import com.welvarix.php.youle.data.source.entity.usercenter.CheckCaijinActivityResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.GamePlatformBean;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.List;

public interface BirthdayGiftContract {
    interface BirthdayGiftView extends LoadDataView {
        void showTipsView();

        void showMainView(String birthday);

        void showMainChildView(CheckCaijinActivityResponse response);

        void successfulGotCaijin();
    }

    interface BirthdayGiftPresenter extends Presenter<BirthdayGiftView> {
        void checkActivityInfo();

        CheckCaijinActivityResponse.PlatformInfo getCurSelectedPlatformInfo(int position);

        void getActivityCaijin(String curPlatformValue);

        List<GamePlatformBean> getPlatformDatas();
    }
}
