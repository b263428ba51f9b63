/*
 * Fetches withdrawal records in pages through the withdrawal data source and passes mapped rows to
 * the records view. A first load comes from getRecordDatas or a refresh, and getMoreRecordDatas
 * fetches the next page. Results for the "getWithdrawalRecord" key arrive in
 * processSuccessfulResult or processFailureResult. Those callbacks read the shared isLoadMore flag
 * to choose between replacing the list and appending to it, then clear it. currentPage is the last
 * page successfully shown, and it is bumped only when a next page arrives.
 */
package com.welvarix.php.youle.ui.module.record.presenterimpl;

import com.welvarix.php.youle.data.source.entity.deposit.WithdrawalRecordResponse;
import com.welvarix.php.youle.data.source.interfaces.WithdrawalRecordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.record.RecordsContract;
import com.welvarix.php.youle.ui.module.record.mapper.RecordsMapper;

import java.util.List;

public class WithdrawalRecordPresenterImpl extends BasePresenter<RecordsContract.View> implements RecordsContract.RecordPresenter {

    private WithdrawalRecordDataSource mWithdrawalRecordDataSource;

    public WithdrawalRecordPresenterImpl(WithdrawalRecordDataSource withdrawalRecordDataSource) {
        this.mWithdrawalRecordDataSource = withdrawalRecordDataSource;
    }

    /**
     * Remembers the requested page and size, which later next-page requests and the mapper rely
     * on.
     */
    @Override
    public void getRecordDatas(int currentPage, int pageSize) {
        mView.showLoading();
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        mWithdrawalRecordDataSource.getWithdrawReccords(currentPage, pageSize);
    }

    /**
     * Requests the page after currentPage while leaving currentPage as it is, so a retry after a
     * failure asks for the same page again.
     */
    @Override
    public void getMoreRecordDatas() {
        mView.showLoading();
        this.isLoadMore = true;
        mWithdrawalRecordDataSource.getWithdrawReccords(this.currentPage + 1, this.pageSize);
    }

    /**
     * Set only between a next-page request and its callback.
     */
    private boolean isLoadMore;

    private int currentPage;

    private int pageSize;

    @Override
    protected void processSuccessfulResult(String key, Object result, Object extras) {
        super.processSuccessfulResult(key, result, extras);
        // Every view call in this callback is skipped when mView is null.
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (key == "getWithdrawalRecord") {
                WithdrawalRecordResponse withdrawalRecordResponse = (WithdrawalRecordResponse) result;
                List<WithdrawalRecordResponse.PageContentsBean> datas = withdrawalRecordResponse.getPageContents();
                // For example, pageNumber 1 and totalPages 4 gives true, so more pages can still
                // be loaded.
                boolean hasMoreData = withdrawalRecordResponse.getPageNumber() < withdrawalRecordResponse.getTotalPages();
                if (isLoadMore) {
                    // Moving currentPage forward only on success keeps it equal to the newest page
                    // on screen.
                    this.currentPage++;
                    isLoadMore = false;
                    mView.loadMoreDatas(RecordsMapper.transformWithdrawalRecords(datas, this.currentPage), hasMoreData);
                } else {
                    mView.showRecordDatas(RecordsMapper.transformWithdrawalRecords(datas, this.currentPage), hasMoreData);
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
            if (key == "getWithdrawalRecord") {
                // Load-more failures end the view's load-more state without a toast; first-load
                // failures show msgError.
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
        // A pending next page blocks the refresh, which only stops the spinner.
        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            // A refresh resets to page 1 with a fixed size of 20.
            currentPage = 1;
            pageSize = 20;
            mWithdrawalRecordDataSource.getWithdrawReccords(currentPage, pageSize);
        }
    }
}
