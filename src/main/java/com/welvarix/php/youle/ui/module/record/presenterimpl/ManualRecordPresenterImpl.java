/*
 * Pages through manual deposit records for a RecordsContract.View, requesting them with
 * ManualDepositRecordDataSource.getCashinRecords and mapping them with RecordsMapper.
 * getRecordDatas and onRefreshData produce a page that replaces the list, while getMoreRecordDatas
 * produces one that is appended. Replies arrive later in processSuccessfulResult or
 * processFailureResult under the event code "manualDepositRecords". The shared isLoadMore flag
 * tells them which case applies.
 */
package com.welvarix.php.youle.ui.module.record.presenterimpl;

import com.welvarix.php.youle.data.source.entity.deposit.ManualDepositRecordResponse;
import com.welvarix.php.youle.data.source.interfaces.ManualDepositRecordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.record.RecordsContract;
import com.welvarix.php.youle.ui.module.record.mapper.RecordsMapper;

import java.util.List;

/**
 * 人工入账
 */

public class ManualRecordPresenterImpl
        extends BasePresenter<RecordsContract.View>
        implements RecordsContract.RecordPresenter {

    private ManualDepositRecordDataSource mManualDepositRecordDataSource;

    /**
     * Set only by getMoreRecordDatas; cleared by getRecordDatas and by both result handlers.
     */
    private boolean isLoadMore;
    /**
     * Number of the last page shown; starts from the value given to getRecordDatas.
     */
    private int currentPage;

    private int pageSize;

    public ManualRecordPresenterImpl(ManualDepositRecordDataSource manualDepositRecordDataSource) {
        mManualDepositRecordDataSource = manualDepositRecordDataSource;
    }

    @Override
    public void getRecordDatas(int currentPage, int pageSize) {
        mView.showLoading();

        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.isLoadMore = false;

        mManualDepositRecordDataSource.getCashinRecords(currentPage, pageSize);
    }

    @Override
    public void getMoreRecordDatas() {
        mView.showLoading();
        this.isLoadMore = true;

        // The next page number is computed but not stored; it is stored only when the reply
        // succeeds.
        mManualDepositRecordDataSource.getCashinRecords(currentPage + 1, pageSize);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        // With no view attached, the reply is dropped after the base handling.
        if (mView == null) {
            return;
        }

        mView.hideLoading();
        mView.stopSwipeRefresh();

        if (eventCode == "manualDepositRecords") {
            ManualDepositRecordResponse response = (ManualDepositRecordResponse) data;

            List<ManualDepositRecordResponse.PageContentsBean> datas = response.getPageContents();
            // For example, page 4 of 6 gives true and page 6 of 6 gives false, which the view
            // receives along with the rows.
            boolean isHasMore = response.getPageNumber() < response.getTotalPages() ? true : false;

            if (isLoadMore) {
                // Updated before transformManualDepositRecords so it receives the number of the
                // page just loaded. For example, 1 becomes 2.
                currentPage = currentPage + 1;
                mView.loadMoreDatas(RecordsMapper.transformManualDepositRecords(datas, currentPage), isHasMore);
                isLoadMore = false;
            } else {
                // A first load or refresh maps the rows with the page number that was requested.
                mView.showRecordDatas(RecordsMapper.transformManualDepositRecords(datas, currentPage), isHasMore);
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

        if (eventCode == "manualDepositRecords") {
            if (isLoadMore) {
                mView.loadMoreFailed();
                isLoadMore = false;
            } else {
                // Other failures keep the current list and show the message from the failure.
                mView.showErrorToast(toast);
            }
        }
    }


    @Override
    public void onRefreshData() {
        super.onRefreshData();

        // A pending load-more blocks the refresh, which then only stops the pull-to-refresh
        // indicator.
        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            currentPage = 1;
            pageSize = 20;

            mManualDepositRecordDataSource.getCashinRecords(currentPage, pageSize);
        }
    }
}
