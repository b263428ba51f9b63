/*
 * Pairs a view that shows quota records page by page with a presenter that loads them for a date
 * range; the view exposes its start and end dates and accepts a date for either end.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.model.QuotaRecordModel;

import java.util.List;

public interface QuotaRecordContract {
    interface View extends LoadDataView {
        /**
         * The flag tells the view whether further pages can be requested after this list.
         */
        void showFirstDatas(List<QuotaRecordModel> datas, boolean hasMoreData);
        void showMoreDatas(List<QuotaRecordModel> datas, boolean hasMoreData);
        void loadMoreFailed();
        String getStartTime();
        String getEndTime();
        void setTime(String time, TimeType type);
    }


    interface QuotaRecordPresenter extends Presenter<View> {
        void getFirstDatas(String startTime, String endTime);
        void getMoreDatas(String startTime, String endTime);
        void showCalendar(TimeType type);
    }
}
