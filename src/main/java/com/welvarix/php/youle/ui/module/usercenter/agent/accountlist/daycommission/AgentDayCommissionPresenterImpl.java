/*
 * Fetches paged daily-commission data for a date range and passes it to the view. startSearch and
 * loadMoreData set mIsLoadMore and call the data source, and results come back through
 * processSuccessfulResult or processFailureResult, filtered by the "agentDayCommission" event
 * code. That flag decides whether a result replaces the list or is appended to it.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.agent.AgentDayCommissionResponse;
import com.welvarix.php.youle.data.source.interfaces.AgentDayCommissionDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission.mapper.AgentDayCommissionMapper;

public class AgentDayCommissionPresenterImpl extends BasePresenter<AgentDayCommissionContract.View> implements AgentDayCommissionContract.MyPresenter {
  private AgentDayCommissionDataSource dayCommissionDataSource;
  /**
   * The last page shown successfully. loadMoreData asks for mCurrentPage + 1, and only a
   * successful load-more moves it forward, so a failed page is requested again on the next scroll.
   */
  private int mCurrentPage = 1;
  private int mPageSize = 20;
  private boolean mIsLoadMore;

  public AgentDayCommissionPresenterImpl(AgentDayCommissionDataSource dayCommissionDataSource) {
    this.dayCommissionDataSource = dayCommissionDataSource;
  }

  @Override
  protected void processSuccessfulResult(String eventCode, Object responseData, Object extras) {
    super.processSuccessfulResult(eventCode, responseData, extras);
    boolean hasMoreData;
    if (TextUtils.equals("agentDayCommission", eventCode) && responseData != null) {
      AgentDayCommissionResponse dayCommissionResponse = (AgentDayCommissionResponse) responseData;
      // For example, page 2 of 3 leaves more to load, while page 3 of 3 ends paging.
      if (dayCommissionResponse.getPageNumber() < dayCommissionResponse.getTotalPages()) {
        hasMoreData = true;
      } else {
        hasMoreData = false;
      }

      if (mIsLoadMore) {
        mCurrentPage++;
        mView.renderMoreData(AgentDayCommissionMapper.transform(dayCommissionResponse), hasMoreData);
      } else {
        // Only the first page has a loading indicator to hide, since startSearch shows it and
        // loadMoreData does not.
        mView.hideLoading();
        mView.renderInitData(AgentDayCommissionMapper.transform(dayCommissionResponse), hasMoreData);
      }

      // The total is refreshed on every page response, not only on the first.
      mView.showTotalAmount(dayCommissionResponse.getStatics1Str());
    }
  }

  @Override
  protected void processFailureResult(String eventCode, String message, Object extras, boolean isHandled) {
    super.processFailureResult(eventCode, message, extras, isHandled);
    if (TextUtils.equals("agentDayCommission", eventCode)) {
      if (mIsLoadMore) {
        mView.renderLoadMoreFailed();
        mView.showErrorToast(message);
      } else {
        mView.hideLoading();
        mView.showErrorToast(message);
      }
    }
  }

  @Override
  public void startSearch(String startTime, String endTime) {
    mCurrentPage = 1;
    mIsLoadMore = false;
    mView.showLoading();
    dayCommissionDataSource.dayCommission(startTime, endTime, mPageSize, mCurrentPage);
  }

  @Override
  public void loadMoreData(String startTime, String endTime) {
    mIsLoadMore = true;
    dayCommissionDataSource.dayCommission(startTime, endTime, mPageSize, mCurrentPage + 1);
  }
}
