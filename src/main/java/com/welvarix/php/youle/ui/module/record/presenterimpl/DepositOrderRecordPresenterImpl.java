/*
 * Pages through deposit order records for a RecordsContract.View via DepositOrderRecordDataSource
 * and RecordsMapper. getRecordDatas and onRefreshData load a page that replaces the list, while
 * getMoreRecordDatas loads currentPage + 1 to append. Each request completes later in
 * processSuccessfulResult or processFailureResult. The isLoadMore flag set at request time tells
 * those handlers which case they are finishing.
 */
package com.welvarix.php.youle.ui.module.record.presenterimpl;

import com.welvarix.php.youle.data.source.entity.deposit.DepositOrderRecordsResponse;
import com.welvarix.php.youle.data.source.interfaces.DepositOrderRecordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.record.RecordsContract;
import com.welvarix.php.youle.ui.module.record.mapper.RecordsMapper;

import java.util.List;

/**
 * 充值日志逻辑实现类
 */

public class DepositOrderRecordPresenterImpl
        extends BasePresenter<RecordsContract.View>
        implements RecordsContract.RecordPresenter {

    private DepositOrderRecordDataSource mDepositOrderRecordDataSource;

    /**
     * Marks a pending load-more; refresh is skipped while it is set.
     */
    private boolean isLoadMore;
    private int currentPage;

    private int pageSize;

    public DepositOrderRecordPresenterImpl(DepositOrderRecordDataSource depositOrderRecordDataSource) {
        mDepositOrderRecordDataSource = depositOrderRecordDataSource;
    }

    @Override
    public void getRecordDatas(int currentPage, int pageSize) {
        mView.showLoading();

        this.currentPage = currentPage;
        this.pageSize = pageSize;
        // Clearing the flag here routes this request's reply to showRecordDatas, so the new page
        // replaces the list.
        this.isLoadMore = false;

        mDepositOrderRecordDataSource.getDepositOrderRecords(currentPage, pageSize);
    }

    @Override
    public void getMoreRecordDatas() {
        mView.showLoading();
        this.isLoadMore = true;

        // currentPage is not touched here; it is advanced only in the success handler.
        mDepositOrderRecordDataSource.getDepositOrderRecords(currentPage + 1, pageSize);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        if (mView == null) {
            return;
        }

        mView.hideLoading();
        // Spinner and swipe indicator are stopped before the event check, for any finished
        // request.
        mView.stopSwipeRefresh();

        if (eventCode == "getDepositOrderRecords") {
            DepositOrderRecordsResponse response = (DepositOrderRecordsResponse) data;

            List<DepositOrderRecordsResponse.DepositOrderRecordBean> datas = response.getPageContents();
            // Compares the returned page number with the total: 3 of 3 gives false, so the view is
            // told there is nothing further.
            boolean isHasMore = response.getPageNumber() < response.getTotalPages() ? true : false;

            if (isLoadMore) {
                // Moved to the loaded page before mapping, so transformDepositOrderRecords gets 3
                // after page 3 loads.
                currentPage = currentPage + 1;
                isLoadMore = false;
                // loadMoreDatas appends the mapped rows; isHasMore comes from the server's
                // numbers, not from currentPage.
                mView.loadMoreDatas(RecordsMapper.transformDepositOrderRecords(datas, currentPage), isHasMore);
            } else {
                mView.showRecordDatas(RecordsMapper.transformDepositOrderRecords(datas, currentPage), isHasMore);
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

        if (eventCode == "getDepositOrderRecords") {
            // On a failed load-more currentPage stays put, so a retry requests the same page.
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

        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            currentPage = 1;
            // Refresh starts over at page 1 with a fixed size of 20, replacing any size given to
            // getRecordDatas.
            pageSize = 20;

            mDepositOrderRecordDataSource.getDepositOrderRecords(currentPage, pageSize);
        }
    }
}
