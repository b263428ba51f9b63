/*
 * Defines the two sides of the win/loss screen: the view supplies the query filters and shows game
 * platforms, pages of rows and totals, while the presenter opens the date picker, loads platforms
 * and fetches the first and later pages.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.winningorlosing;

import com.welvarix.php.youle.data.source.entity.agent.GamePlatformResponse;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;

import java.util.List;

public interface WinningOrLosingContract {

    interface View extends LoadDataView {
        String getStartTime();

        String getEndTime();

        void setTime(String time, TimeType type);

        String getMemberAccount();

        String getGamePlatform();

        void loadGamePlatformDatas(List<GamePlatformResponse.GamePlatformBean> datas);

        /**
         * hasMoreData tells the view whether to keep paging; showFirstDatas replaces the whole
         * list, while showMoreDatas appends to it.
         */
        void showFirstDatas(List<WinningOrLosingModel> datas, boolean hasMoreData);

        void showMoreDatas(List<WinningOrLosingModel> datas, boolean hasMoreData);

        void loadMoreFailed();

        void showTotalBetAmountAndWinningOrLosingAmount(float totalWinningOrLosingAmount, float totalBetAmount);
    }

    interface WinningOrLosingPresenter extends Presenter<WinningOrLosingContract.View> {

        void showCalendar(TimeType type);

        void getFirstDatas(String startTime, String endTime, String memberAccount, String gamePlatform);

        void getMoreDatas(String startTime, String endTime, String memberAccount, String gamePlatform);

        /**
         * Receives the screen type argument, which the fragment passes as given.
         */
        void initGamePlatformDatas(String type);
    }

}
