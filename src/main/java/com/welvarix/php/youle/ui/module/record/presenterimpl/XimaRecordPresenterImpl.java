/*
 * Pages through xima records from the xima data source and shows them on the records view.
 * getRecordDatas or onRefreshData load a first page, and getMoreRecordDatas loads the one after
 * currentPage. The data source's results reach processSuccessfulResult or processFailureResult,
 * which handle only the "getXimaRecords" key. The shared isLoadMore flag marks a pending next-page
 * request and selects append or replace. currentPage counts pages actually received.
 */
package com.welvarix.php.youle.ui.module.record.presenterimpl;

import com.welvarix.php.youle.data.source.entity.deposit.XimaRecordsResponse;
import com.welvarix.php.youle.data.source.interfaces.XimaRecordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.record.RecordsContract;
import com.welvarix.php.youle.ui.module.record.mapper.RecordsMapper;

import java.util.List;

public class XimaRecordPresenterImpl extends BasePresenter<RecordsContract.View> implements RecordsContract.RecordPresenter {

    private XimaRecordDataSource mXimaRecordDataSource;

    public XimaRecordPresenterImpl(XimaRecordDataSource ximaRecordDataSource) {
        this.mXimaRecordDataSource = ximaRecordDataSource;
    }

    /**
     * Records page and size for later next-page requests and for the mapper's page argument.
     */
    @Override
    public void getRecordDatas(int currentPage, int pageSize) {
        mView.showLoading();
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        mXimaRecordDataSource.getXimaRecords(currentPage, pageSize);
    }

    /**
     * currentPage + 1 is requested, but currentPage itself changes only in the success callback.
     */
    @Override
    public void getMoreRecordDatas() {
        mView.showLoading();
        this.isLoadMore = true;
        mXimaRecordDataSource.getXimaRecords(this.currentPage + 1, this.pageSize);
    }

    /**
     * Marks an outstanding next-page request; both callbacks reset it.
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
            if (key == "getXimaRecords") {
                XimaRecordsResponse ximaRecordsResponse = (XimaRecordsResponse) result;
                List<XimaRecordsResponse.XimaRecordBean> datas = ximaRecordsResponse.getPageContents();
                // More data exists while the returned page number is below the total, so page 5 of
                // 5 yields false.
                boolean hasMoreData = ximaRecordsResponse.getPageNumber() < ximaRecordsResponse.getTotalPages();
                if (isLoadMore) {
                    // Incrementing after success means a failed next page leaves the counter where
                    // it was.
                    this.currentPage++;
                    isLoadMore = false;
                    mView.loadMoreDatas(RecordsMapper.transformXimaRecords(datas, this.currentPage), hasMoreData);
                } else {
                    mView.showRecordDatas(RecordsMapper.transformXimaRecords(datas, this.currentPage), hasMoreData);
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
            if (key == "getXimaRecords") {
                // Next-page failures end load-more quietly; first-load failures raise an error
                // toast.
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
        // Refresh is ignored while a next page is loading, apart from stopping the swipe spinner.
        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            // Refresh starts again at page 1 with 20 rows per page.
            currentPage = 1;
            pageSize = 20;
            mXimaRecordDataSource.getXimaRecords(currentPage, pageSize);
        }
    }
}
