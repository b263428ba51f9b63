/*
 * Pages through coupon records for a RecordsContract.View with CouponRecordDataSource, and turns
 * each page into view rows via RecordsMapper. A first listing or a refresh replaces what is shown,
 * while getMoreRecordDatas appends the following page. The request methods return at once. The
 * outcome is handled in processSuccessfulResult or processFailureResult, which share isLoadMore
 * and currentPage with them.
 */
package com.welvarix.php.youle.ui.module.record.presenterimpl;

import com.welvarix.php.youle.data.source.entity.deposit.CouponRecordsResponse;
import com.welvarix.php.youle.data.source.interfaces.CouponRecordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.record.RecordsContract;
import com.welvarix.php.youle.ui.module.record.mapper.RecordsMapper;

import java.util.List;

/**
 * 优惠券日志逻辑实现类
 */

public class CouponRecordPresenterImpl
        extends BasePresenter<RecordsContract.View>
        implements RecordsContract.RecordPresenter {

    private CouponRecordDataSource mCouponRecordDataSource;

    private boolean isLoadMore;
    /**
     * Last page displayed. Load-more reads it to request the next page, and the success handler
     * advances it.
     */
    private int currentPage;

    private int pageSize;

    public CouponRecordPresenterImpl(CouponRecordDataSource couponRecordDataSource) {
        mCouponRecordDataSource = couponRecordDataSource;
    }

    @Override
    public void getRecordDatas(int currentPage, int pageSize) {
        mView.showLoading();

        this.currentPage = currentPage;
        this.pageSize = pageSize;

        // Only sends the request; the rows reach the view in processSuccessfulResult.
        mCouponRecordDataSource.getCouponRecords(currentPage, pageSize);
    }

    @Override
    public void getMoreRecordDatas() {
        mView.showLoading();
        this.isLoadMore = true;

        mCouponRecordDataSource.getCouponRecords(currentPage + 1, pageSize);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        // Base handling runs before the view updates below.
        super.processSuccessfulResult(eventCode, data, extras);

        // With no view attached, the result is dropped after the base handling.
        if (mView == null) {
            return;
        }

        mView.hideLoading();
        mView.stopSwipeRefresh();


        if (eventCode == "getCouponRecords") {
            CouponRecordsResponse response = (CouponRecordsResponse) data;

            List<CouponRecordsResponse.CouponRecordBean> datas = response.getPageContents();
            // True while pages remain, e.g. page 1 of 4 gives true and page 4 of 4 gives false.
            boolean isHasMore = response.getPageNumber() < response.getTotalPages() ? true : false;

            if (isLoadMore) {
                isLoadMore = false;
                // Incremented before transformCouponRecords so the rows are tagged with their own
                // page number.
                currentPage = currentPage + 1;
                mView.loadMoreDatas(RecordsMapper.transformCouponRecords(datas, currentPage), isHasMore);
            } else {
                mView.showRecordDatas(RecordsMapper.transformCouponRecords(datas, currentPage), isHasMore);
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

        if (eventCode == "getCouponRecords") {
            // A failed load-more leaves currentPage as it was, so the next getMoreRecordDatas asks
            // for the same page.
            if (isLoadMore) {
                isLoadMore = false;
                mView.loadMoreFailed();
            } else {
                // A failed first load or refresh keeps the current list and only shows the
                // message.
                mView.showErrorToast(toast);
            }
        }
    }


    @Override
    public void onRefreshData() {
        super.onRefreshData();

        // While a load-more is pending, refresh only stops the spinner and sends nothing.
        if (isLoadMore) {
            mView.stopSwipeRefresh();
        } else {
            isLoadMore = false;
            currentPage = 1;
            pageSize = 20;

            mCouponRecordDataSource.getCouponRecords(currentPage, pageSize);
        }
    }
}
