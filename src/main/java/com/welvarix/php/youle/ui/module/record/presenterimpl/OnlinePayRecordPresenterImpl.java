/*
 * Pages through online payment records for a RecordsContract.View via
 * OnlinePayRecordDataSource.onlinePayRecord, and maps each page with
 * RecordsMapper.transformOnlinePayRecords. Request methods record paging state and return. The
 * replies land in processSuccessfulResult or processFailureResult, which use isLoadMore to choose
 * between loadMoreDatas and showRecordDatas. currentPage advances only when a load-more succeeds.
 */
package com.welvarix.php.youle.ui.module.record.presenterimpl;

import com.welvarix.php.youle.data.source.entity.deposit.OnlinePayRecord;
import com.welvarix.php.youle.data.source.interfaces.OnlinePayRecordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.record.RecordsContract;
import com.welvarix.php.youle.ui.module.record.mapper.RecordsMapper;

import java.util.List;

/**
 * 第三方支付
 */

public class OnlinePayRecordPresenterImpl
        extends BasePresenter<RecordsContract.View>
        implements RecordsContract.RecordPresenter {

    private OnlinePayRecordDataSource mOnlinePayRecordDataSource;

    /**
     * True between a load-more request and its reply.
     */
    private boolean isLoadMore;
    private int currentPage;

    private int pageSize;

    public OnlinePayRecordPresenterImpl(OnlinePayRecordDataSource onlinePayRecordDataSource) {
        mOnlinePayRecordDataSource = onlinePayRecordDataSource;
    }

    @Override
    public void getRecordDatas(int currentPage, int pageSize) {
        mView.showLoading();

        // Cleared before the request so its reply replaces the list instead of being appended.
        this.isLoadMore = false;
        this.currentPage = currentPage;
        this.pageSize = pageSize;

        mOnlinePayRecordDataSource.onlinePayRecord(currentPage, pageSize);
    }

    @Override
    public void getMoreRecordDatas() {
        mView.showLoading();
        this.isLoadMore = true;

        // Requests the page after currentPage; currentPage itself changes only on success.
        mOnlinePayRecordDataSource.onlinePayRecord(currentPage + 1, pageSize);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        if (mView == null) {
            return;
        }

        mView.hideLoading();
        // These run whatever the event code, so any finished request clears the indicators.
        mView.stopSwipeRefresh();

        if (eventCode == "onlinePayRecord") {
            OnlinePayRecord response = (OnlinePayRecord) data;

            List<OnlinePayRecord.PageContentsBean> datas = response.getPageContents();
            // True while pages remain: page 2 of 2 gives false.
            boolean isHasMore = response.getPageNumber() < response.getTotalPages() ? true : false;

            if (isLoadMore) {
                // Incremented before transformOnlinePayRecords so the rows carry the page they came
                // from.
                currentPage = currentPage + 1;
                isLoadMore = false;
                mView.loadMoreDatas(RecordsMapper.transformOnlinePayRecords(datas, currentPage), isHasMore);
            } else {
                // Replaces the list with rows tagged with the requested page.
                mView.showRecordDatas(RecordsMapper.transformOnlinePayRecords(datas, currentPage), isHasMore);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String toast, Object extras, boolean continueProcess) {
        super.processFailureResult(eventCode, toast, extras, continueProcess);

        if (mView == null) {
            return;
        }

        mView.hideLoading();
        mView.stopSwipeRefresh();

        if (eventCode == "onlinePayRecord") {
            // A failed load-more leaves currentPage unchanged, so the next attempt asks for the
            // same page.
            if (isLoadMore) {
                isLoadMore = false;
                mView.loadMoreFailed();
            } else {
                mView.showErrorToast(toast);
            }
        }
    }


    @Override
    public void onRefreshData() {
        super.onRefreshData();

        // Refresh is skipped while a load-more is pending; only the spinner is stopped.
        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            // Refresh restarts at page 1 with 20 rows, whatever size was passed to getRecordDatas.
            currentPage = 1;
            pageSize = 20;

            mOnlinePayRecordDataSource.onlinePayRecord(currentPage, pageSize);
        }
    }
}
