/*
 * Pairs the presenter and view for the offline proposal screen: the view supplies filter values
 * and shows results, while the presenter fetches withdrawal types, first and later pages, and
 * handles date picks. First-page and later-page results arrive through separate calls so the view
 * can replace or append, each with a flag saying whether more pages exist.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.fragment;

import com.welvarix.php.youle.data.source.entity.agent.WithdrawalTypeResponse;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.TimeType;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.model.OfflineProposalModel;

import java.util.List;

public interface OfflineProposalCcontract {
    interface OfflineProposalPresenter extends Presenter<View> {
        void initWithdrawalTypeDatas();

        void getFirstDatas(String startTime, String endTime, String memberAccount, String withdrawalType);

        /**
         * Takes the same filter arguments as getFirstDatas so a later page can match the query
         * that produced the first.
         */
        void getMoreDatas(String startTime, String endTime, String memberAccount, String withdrawalType);

        void showCalendar(TimeType timeType);
    }

    interface View extends LoadDataView {
        void showFirstDatas(List<OfflineProposalModel> datas, boolean hasMoreData);

        void showMoreDatas(List<OfflineProposalModel> datas, boolean hasMoreData);

        void loadMoreFailed();

        String getStartTime();

        String getEndTime();

        /**
         * Receives a picked date for the end of the range named by timeType.
         */
        void setTime(String time, TimeType timeType);

        String getMemberAccount();

        String getWithdrawalType();

        void loadWithdrawalTypeDatas(List<WithdrawalTypeResponse.WithdrawalTypeBean> datas);

        void showTotalQuotaAndDividend(float totalQuota, float totalDividend);
    }
}
