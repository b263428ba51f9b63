/*
 * Pairs the bet quota query screen's view and presenter: the presenter loads platforms, first and
 * further pages of records and the calendar, and pushes results back through the view callbacks.
 */
package com.welvarix.php.youle.ui.module.usercenter.betquotaquery;

import com.welvarix.php.youle.data.source.entity.usercenter.GamePlatformBean;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;
import com.welvarix.php.youle.ui.module.usercenter.betquotaquery.model.BetQuotaRecordModel;

import java.util.List;

public interface BetQuotaQueryContract {
    interface BetQuotaQueryView extends LoadDataView {
        /**
         * hasMoreData decides whether the view enables paging. The fragment builds a fresh adapter
         * here, so earlier pages are dropped.
         */
        void setDatas(List<BetQuotaRecordModel> datas, boolean hasMoreData);

        /**
         * Appends a further page; in the fragment, an empty list marks that nothing more is left
         * to load.
         */
        void setMoreDatas(List<BetQuotaRecordModel> datas, boolean hasMoreData);

        void loadMoreFailed();

        String getStartTime();

        String getEndTime();

        void setTime(String time, TimeType tType);

        /**
         * In the fragment this returns the platform code chosen in the spinner, or null before any
         * choice.
         */
        String getSelectedGamePlatform();

        void setGamePlatformDatas(List<GamePlatformBean> datas);

        void setTotalBetQuota(String totalBetQuota);
    }

    interface BetQuotaQueryPresenter extends Presenter<BetQuotaQueryView> {
        void getGamePlatformDatas();

        /**
         * The fragment passes the selected platform code as gamePlatform. The inquire button passes
         * isFromRefresh as false.
         */
        void getDatas(String startTime, String endTime, String gamePlatform, boolean isFromRefresh);

        void showCalendar(TimeType tType);

        /**
         * The fragment calls this from load-more with the filters captured at the last inquiry,
         * not the current on-screen values.
         */
        void getMoreDatas(String startTime, String endTime, String gamePlatform);
    }
}
