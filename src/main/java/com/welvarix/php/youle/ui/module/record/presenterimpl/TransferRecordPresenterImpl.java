/*
 * Loads transfer records page by page from the data source and hands them to the records view.
 * getRecordDatas and onRefreshData request a first page, getMoreRecordDatas requests the page
 * after currentPage, and the outcome comes back through processSuccessfulResult or
 * processFailureResult. The isLoadMore flag is set before a next-page request and cleared in
 * either callback, and it decides whether results replace the list or are appended. currentPage
 * advances only after a next page succeeds, so a failed load-more leaves it untouched.
 */
package com.welvarix.php.youle.ui.module.record.presenterimpl;

import com.welvarix.php.youle.data.source.entity.deposit.TransferRecordsResponse;
import com.welvarix.php.youle.data.source.interfaces.TransferRecordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.record.RecordsContract;
import com.welvarix.php.youle.ui.module.record.mapper.RecordsMapper;

import java.util.List;

public class TransferRecordPresenterImpl extends BasePresenter<RecordsContract.View> implements RecordsContract.RecordPresenter {

    private TransferRecordDataSource mTransferRecordDataSource;

    public TransferRecordPresenterImpl(TransferRecordDataSource transferRecordDataSource) {
        this.mTransferRecordDataSource = transferRecordDataSource;
    }

    /**
     * Stores page and size so that getMoreRecordDatas and the mapper can later work from them.
     */
    @Override
    public void getRecordDatas(int currentPage, int pageSize) {
        mView.showLoading();
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        mTransferRecordDataSource.getTransferRecords(currentPage, pageSize);
    }

    /**
     * Asks for currentPage + 1 without advancing currentPage; for example, with currentPage 2 it
     * requests page 3, and currentPage becomes 3 only on success.
     */
    @Override
    public void getMoreRecordDatas() {
        mView.showLoading();
        this.isLoadMore = true;
        mTransferRecordDataSource.getTransferRecords(this.currentPage + 1, this.pageSize);
    }

    /**
     * True only while a next-page request is pending, so the callbacks can tell an append from a
     * replacement.
     */
    private boolean isLoadMore;

    private int currentPage;

    private int pageSize;

    @Override
    protected void processSuccessfulResult(String key, Object result, Object extras) {
        super.processSuccessfulResult(key, result, extras);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (key == "getTransferRecords") {
                TransferRecordsResponse transferRecordsResponse = (TransferRecordsResponse) result;
                List<TransferRecordsResponse.TransferRecordBean> datas = transferRecordsResponse.getPageContents();
                // The server's page number is compared with its total: page 3 of 3 gives false, so
                // the view stops offering load-more.
                boolean hasMoreData = transferRecordsResponse.getPageNumber() < transferRecordsResponse.getTotalPages();
                if (isLoadMore) {
                    // The page count is advanced here, not at request time, so it keeps matching
                    // the last page actually received.
                    this.currentPage++;
                    isLoadMore = false;
                    mView.loadMoreDatas(RecordsMapper.transformTransferRecords(datas, this.currentPage), hasMoreData);
                } else {
                    mView.showRecordDatas(RecordsMapper.transformTransferRecords(datas, this.currentPage), hasMoreData);
                }
            }

        }
    }

    @Override
    protected void processFailureResult(String key, String msgError, Object extras, boolean isConsume) {
        super.processFailureResult(key, msgError, extras, isConsume);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (key == "getTransferRecords") {
                // A failed next page only tells the view to end its load-more state; a failed
                // first load shows the error message instead.
                if (isLoadMore) {
                    isLoadMore = false;
                    mView.loadMoreFailed();
                } else {
                    mView.showErrorToast(msgError);
                }
            }
        }
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // While a next-page request is in flight, the refresh is dropped and only its spinner is
        // stopped.
        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            // A refresh always restarts from page 1 with 20 rows, whatever sizes getRecordDatas
            // was given before.
            currentPage = 1;
            pageSize = 20;
            mTransferRecordDataSource.getTransferRecords(currentPage, pageSize);
        }
    }
}
