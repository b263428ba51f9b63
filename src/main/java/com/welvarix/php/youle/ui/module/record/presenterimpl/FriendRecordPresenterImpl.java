/*
 * Pages through friend records of one numeric type for a FriendRecordContract.View, using
 * FriendRecordDataSource and RecordsMapper. getRecordDatas chooses the type and starts a listing,
 * getMoreRecordDatas appends the next page of that same type, and onRefreshData reloads page 1 of
 * it. currentFriendtype, currentPage and isLoadMore are shared between these request methods and
 * the result handlers, which receive replies later. onViewCreate sets the type to -1, meaning
 * nothing has been listed yet.
 */
package com.welvarix.php.youle.ui.module.record.presenterimpl;

import com.welvarix.php.youle.data.source.entity.deposit.FriendRecordsRequest;
import com.welvarix.php.youle.data.source.entity.deposit.FriendRecordsResponse;
import com.welvarix.php.youle.data.source.interfaces.FriendRecordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.record.FriendRecordContract;
import com.welvarix.php.youle.ui.module.record.mapper.RecordsMapper;

import java.util.List;

/**
 * 我的下线
 *
 */
public class FriendRecordPresenterImpl extends BasePresenter<FriendRecordContract.View> implements FriendRecordContract.FriendRecordPresenter {

    private FriendRecordDataSource mFriendRecordDataSource;

    /**
     * -1 until the first getRecordDatas; after that, the type whose pages currentPage counts.
     */
    private int currentFriendtype;
    private int currentPage;
    private int pageSize;
    private boolean isLoadMore;

    public FriendRecordPresenterImpl(FriendRecordDataSource friendRecordDataSource) {
        mFriendRecordDataSource = friendRecordDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        currentFriendtype = -1;
    }

    @Override
    public void getRecordDatas(int friendtype, int currentPage, int pageSize) {
        mView.showLoading();
        currentFriendtype = friendtype;
        this.currentPage = currentPage;
        this.isLoadMore = false;
        this.pageSize = pageSize;

        // The type travels as its decimal string, e.g. 2 becomes "2".
        FriendRecordsRequest request = new FriendRecordsRequest(currentPage, pageSize, friendtype + "");
        mFriendRecordDataSource.getFriendRecords(request);
    }

    @Override
    public void getMoreRecordDatas(int friendtype) {
        // A request for another type is ignored, with no loading shown, because currentPage counts
        // pages of the last listed type.
        if (currentFriendtype == friendtype) {
            mView.showLoading();
            this.isLoadMore = true;

            FriendRecordsRequest request = new FriendRecordsRequest(currentPage + 1, pageSize, friendtype + "");
            mFriendRecordDataSource.getFriendRecords(request);
        }
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        if(mView == null) {
            return;
        }

        mView.hideLoading();
        mView.stopSwipeRefresh();

        if (eventCode == "getFriendRecords") {
            FriendRecordsResponse response = (FriendRecordsResponse) data;

            List<FriendRecordsResponse.FriendRecordBean> datas = response.getPageContents();
            // True while the returned page is below the total, e.g. 1 of 2 gives true.
            boolean isHasMore = response.getPageNumber() < response.getTotalPages() ? true : false;

            if (isLoadMore) {
                // Advanced before mapping so transformFriendRecords tags rows with the page just
                // loaded. The type passed is the one recorded at the last request.
                currentPage = currentPage + 1;
                mView.loadMoreDatas(RecordsMapper.transformFriendRecords(datas, currentFriendtype, currentPage), isHasMore);
                isLoadMore = false;
            } else {
                // The rows are mapped with the type and page of the last request.
                mView.showRecordDatas(RecordsMapper.transformFriendRecords(datas, currentFriendtype, currentPage), isHasMore);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String toast, Object extras, boolean continueProcess) {
        super.processFailureResult(eventCode, toast, extras, continueProcess);

        if(mView == null) {
            return;
        }

        mView.hideLoading();
        mView.stopSwipeRefresh();

        if (eventCode == "getFriendRecords") {
            // A failed load-more keeps currentPage, so the next attempt asks for the same page.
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

        // With no type listed yet there is nothing to refresh, so only the spinner is stopped.
        if(currentFriendtype == -1) {
            mView.stopSwipeRefresh();
            return;
        }

        if(isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            currentPage = 1;
            pageSize = 20;

            // Refresh reuses the last listed type and resets to page 1 with 20 rows.
            FriendRecordsRequest request = new FriendRecordsRequest(currentPage, pageSize, currentFriendtype + "");
            mFriendRecordDataSource.getFriendRecords(request);
        }
    }
}
