/*
 * Pages through concession records for a RecordsContract.View using ConcessionRecordDataSource,
 * and maps each page with RecordsMapper. getRecordDatas starts a listing, getMoreRecordDatas
 * fetches the next page, and onRefreshData reloads page 1. Replies arrive later in
 * processSuccessfulResult or processFailureResult. There the shared isLoadMore flag picks between
 * replacing the list and appending to it.
 */
package com.welvarix.php.youle.ui.module.record.presenterimpl;

import com.welvarix.php.youle.data.source.entity.deposit.ConcessionRecordsResponse;
import com.welvarix.php.youle.data.source.interfaces.ConcessionRecordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.record.RecordsContract;
import com.welvarix.php.youle.ui.module.record.mapper.RecordsMapper;

import java.util.List;

/**
 * 优惠日志逻辑实现类
 */

public class ConcessionRecordPresenterImpl
        extends BasePresenter<RecordsContract.View>
        implements RecordsContract.RecordPresenter {

    private ConcessionRecordDataSource mConcessionRecordDataSource;

    /**
     * True from getMoreRecordDatas until its result or failure is handled. While it is set,
     * results are appended and onRefreshData does not start a reload.
     */
    private boolean isLoadMore;
    private int currentPage;

    private int pageSize;

    public ConcessionRecordPresenterImpl(ConcessionRecordDataSource concessionRecordDataSource) {
        mConcessionRecordDataSource = concessionRecordDataSource;
    }

    @Override
    public void getRecordDatas(int currentPage, int pageSize) {
        mView.showLoading();

        this.currentPage = currentPage;
        this.pageSize = pageSize;

        mConcessionRecordDataSource.getConcessionRecords(currentPage, pageSize);
    }

    @Override
    public void getMoreRecordDatas() {
        mView.showLoading();
        this.isLoadMore = true;

        // Asks for currentPage + 1 without storing it, so after a failed load-more currentPage is
        // unchanged and a retry requests the same page.
        mConcessionRecordDataSource.getConcessionRecords(currentPage + 1, pageSize);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        if (mView == null) {
            return;
        }

        // Indicators are cleared before the event check, whichever request finished.
        mView.hideLoading();
        mView.stopSwipeRefresh();


        if (eventCode == "getConcessionReccords") {
            ConcessionRecordsResponse response = (ConcessionRecordsResponse) data;

            List<ConcessionRecordsResponse.ConcessionRecordBean> datas = response.getPageContents();
            // More pages remain while the server's page number is below its total: page 2 of 5
            // gives true, page 5 of 5 gives false.
            boolean isHasMore = response.getPageNumber() < response.getTotalPages() ? true : false;

            if (isLoadMore) {
                currentPage = currentPage + 1;
                mView.loadMoreDatas(RecordsMapper.transformConcessionRecords(datas, currentPage), isHasMore);
                isLoadMore = false;
            } else {
                mView.showRecordDatas(RecordsMapper.transformConcessionRecords(datas, currentPage), isHasMore);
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

        if (eventCode == "getConcessionReccords") {
            if (isLoadMore) {
                mView.loadMoreFailed();
                isLoadMore = false;
            } else {
                mView.showErrorToast(toast);
            }
        }
    }


    @Override
    public void onRefreshData() {
        super.onRefreshData();

        if (isLoadMore) {
            // A load-more is still pending, so the pull-to-refresh spinner is just stopped and no
            // reload is sent.
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            currentPage = 1;
            pageSize = 20;

            mConcessionRecordDataSource.getConcessionRecords(currentPage, pageSize);
        }
    }
}
