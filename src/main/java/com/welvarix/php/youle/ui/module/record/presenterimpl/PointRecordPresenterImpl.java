/*
 * Pages through point records for a RecordsContract.View. Each page number and size is wrapped in
 * a PointRecordsRequest for PointRecordDataSource, and replies are mapped with
 * RecordsMapper.transformPointRecords. getRecordDatas and onRefreshData fetch a page that replaces
 * the list, while getMoreRecordDatas fetches currentPage + 1 to append. Replies come back through
 * processSuccessfulResult or processFailureResult, where isLoadMore, set at request time, selects
 * the branch.
 */
package com.welvarix.php.youle.ui.module.record.presenterimpl;

import com.welvarix.php.youle.data.source.entity.deposit.PointRecordsRequest;
import com.welvarix.php.youle.data.source.entity.deposit.PointRecordsResponse;
import com.welvarix.php.youle.data.source.interfaces.PointRecordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.record.RecordsContract;
import com.welvarix.php.youle.ui.module.record.mapper.RecordsMapper;

import java.util.List;

/**
 * 积分日志逻辑实现类
 */

public class PointRecordPresenterImpl
        extends BasePresenter<RecordsContract.View>
        implements RecordsContract.RecordPresenter {

    private PointRecordDataSource mPointRecordDataSource;

    /**
     * Set by getMoreRecordDatas, cleared by getRecordDatas and by either result handler.
     */
    private boolean isLoadMore;
    private int currentPage;

    /**
     * Size used for load-more requests; set by getRecordDatas and reset to 20 by refresh.
     */
    private int pageSize;

    public PointRecordPresenterImpl(PointRecordDataSource pointRecordDataSource) {
        mPointRecordDataSource = pointRecordDataSource;
    }

    @Override
    public void getRecordDatas(int currentPage, int pageSize) {
        mView.showLoading();

        this.isLoadMore = false;
        this.currentPage = currentPage;
        this.pageSize = pageSize;

        PointRecordsRequest pointRecordsRequest = new PointRecordsRequest(currentPage, pageSize);
        mPointRecordDataSource.getPointRecords(pointRecordsRequest);
    }

    @Override
    public void getMoreRecordDatas() {
        mView.showLoading();
        this.isLoadMore = true;

        // A new request object carries currentPage + 1; currentPage itself is left for the success
        // handler to advance.
        PointRecordsRequest pointRecordsRequest = new PointRecordsRequest(currentPage + 1, pageSize);
        mPointRecordDataSource.getPointRecords(pointRecordsRequest);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        // Without an attached view, the reply is dropped after the base handling.
        if (mView == null) {
            return;
        }

        mView.hideLoading();
        mView.stopSwipeRefresh();


        if (eventCode == "getPointRecords") {
            PointRecordsResponse response = (PointRecordsResponse) data;

            List<PointRecordsResponse.PointRecordBean> datas = response.getPageContents();
            // For example, page 3 of 3 gives false and page 1 of 3 gives true.
            boolean isHasMore = response.getPageNumber() < response.getTotalPages() ? true : false;

            if (isLoadMore) {
                // Advanced before transformPointRecords so it receives the page just loaded. For
                // example, 2 becomes 3.
                currentPage = currentPage + 1;
                isLoadMore = false;
                mView.loadMoreDatas(RecordsMapper.transformPointRecords(datas, currentPage), isHasMore);
            } else {
                // Replies that are not load-more replace the list, tagged with the requested page.
                mView.showRecordDatas(RecordsMapper.transformPointRecords(datas, currentPage), isHasMore);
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

        if (eventCode == "getPointRecords") {
            // On failure during load-more the page is not advanced, so a retry asks for the same
            // page.
            if (isLoadMore) {
                isLoadMore = false;
                mView.loadMoreFailed();
            } else {
                // First-load or refresh failures keep the list and show the message.
                mView.showErrorToast(toast);
            }
        }
    }


    @Override
    public void onRefreshData() {
        super.onRefreshData();

        // A pending load-more blocks refresh; only the pull-to-refresh indicator is stopped.
        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            currentPage = 1;
            pageSize = 20;

            PointRecordsRequest pointRecordsRequest = new PointRecordsRequest(currentPage, pageSize);
            mPointRecordDataSource.getPointRecords(pointRecordsRequest);
        }
    }
}
