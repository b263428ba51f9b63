/*
 * Defines both sides of the day-commission screen: the presenter runs date-range searches and page
 * loads, and the view renders the first page, appended pages, load failures and the summary total.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission.model.DayCommissionItemViewModel;

import java.util.List;

public interface AgentDayCommissionContract {
  interface View extends LoadDataView {
    void renderInitData(List<DayCommissionItemViewModel> dayCommissions, boolean hasMoreData);

    void renderLoadMoreFailed();

    void renderMoreData(List<DayCommissionItemViewModel> dayCommissions, boolean hasMoreData);

    void showEmptyView();

    void showTotalAmount(String totalAmount);
  }

  interface MyPresenter extends Presenter<AgentDayCommissionContract.View> {
    /**
     * In the shown presenter, startSearch restarts at the first page and loadMoreData asks for the
     * next page with the same range.
     */
    void startSearch(String startTime, String endTime);

    void loadMoreData(String startTime, String endTime);
  }
}
