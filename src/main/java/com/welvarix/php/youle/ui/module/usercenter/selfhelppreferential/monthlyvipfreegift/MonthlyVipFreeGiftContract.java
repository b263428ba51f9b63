/*
 * Pairs the page's view and presenter. The presenter asks for activity info by title id, then
 * moves the view into either a tips state or a main state with platform choices, and finally
 * reports a successful claim.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.monthlyvipfreegift;

import com.welvarix.php.youle.data.source.entity.usercenter.CheckCaijinActivityResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.GamePlatformBean;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.List;

public interface MonthlyVipFreeGiftContract {
    interface MonthlyVipFreeGiftView extends LoadDataView{
        void showTipsView(String msg);

        void showMainView(CheckCaijinActivityResponse response);

        void successfulGotCaijin();

        /**
         * Lets the presenter re-query with the same id on refresh.
         */
        int getCurTitleId();
    }

    interface MonthlyVipFreeGiftPresenter extends Presenter<MonthlyVipFreeGiftView>{

        void checkActivityInfo(int titleId);

        List<GamePlatformBean> getPlatformDatas();

        CheckCaijinActivityResponse.PlatformInfo getCurSelectedPlatformInfo(int position);

        void getActivityCaijin(String platformValue);
    }
}
