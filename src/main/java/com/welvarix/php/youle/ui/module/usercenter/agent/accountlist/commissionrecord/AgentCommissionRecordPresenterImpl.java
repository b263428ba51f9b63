/*
 * Fetches commission records for a month in pages of 20 and passes the data source's
 * "agentCommissionRecord" results and failures to the view. startSearch resets to page 1 and shows
 * loading, while loadMoreData requests the page after mCurrentPage. The shared mIsLoadMore flag,
 * set by whichever call ran last, decides whether a result goes to renderInitData or to
 * renderMoreData.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.commissionrecord;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.agent.AgentCommissionRecordResponse;
import com.welvarix.php.youle.data.source.interfaces.AgentCommissionRecordDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class AgentCommissionRecordPresenterImpl extends BasePresenter<AgentCommissionRecordContract.View>
        implements AgentCommissionRecordContract.MyPresenter {
    private AgentCommissionRecordDataSource commissionRecordDataSource;

    /**
     * The result handlers read this flag to choose between the first-page path and the load-more
     * path.
     */
    private boolean mIsLoadMore;
    /**
     * This is the last page the view has received, counted from 1. It only advances after a
     * load-more succeeds.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 20;

    public AgentCommissionRecordPresenterImpl(AgentCommissionRecordDataSource commissionRecordDataSource) {
        this.commissionRecordDataSource = commissionRecordDataSource;
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        if (TextUtils.equals("agentCommissionRecord", eventCode)) {
            AgentCommissionRecordResponse response = (AgentCommissionRecordResponse) data;

            // Missing or empty totals are shown as "0".
            mView.showTotalXiMa(TextUtils.isEmpty(response.getStatics1()) ? "0" : response.getStatics1());
            mView.showTotalDeposit(TextUtils.isEmpty(response.getStatics2()) ? "0" : response.getStatics2());
            mView.showTotalOther(TextUtils.isEmpty(response.getStatics3()) ? "0" : response.getStatics3());

            boolean hasMoreData = false;
            // For example, page 1 of 3 means more pages remain, and page 3 of 3 means none do.
            if (response.getPageNumber() < response.getTotalPages()) {
                hasMoreData = true;
            }

            if (mIsLoadMore) {
                // With this count, a load-more after page 2 has been shown requests page 3.
                mCurrentPage += 1;
                mView.renderMoreData(AgentCommissionMapper.transform(response), hasMoreData);
            } else {
                mView.hideLoading();
                mView.renderInitData(AgentCommissionMapper.transform(response), hasMoreData);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean handled) {
        super.processFailureResult(eventCode, msg, extras, handled);

        if (TextUtils.equals("agentCommissionRecord", eventCode)) {
            // The load-more path does not touch the loading indicator, because loadMoreData never
            // shows it.
            if (mIsLoadMore) {
                mView.renderLoadMoreFailed();
                mView.showErrorToast(msg);
            } else {
                mView.hideLoading();
                mView.showErrorToast(msg);
            }
        }
    }

    @Override
    public void startSearch(String date) {
        mCurrentPage = 1;
        mIsLoadMore = false;
        mView.showLoading();
        commissionRecordDataSource.query(date, mPageSize, mCurrentPage);
    }

    @Override
    public void loadMoreData(String date) {
        mIsLoadMore = true;
        // The next page is requested without changing mCurrentPage. If it fails, the count stays
        // put, so the next load-more asks for the same page again, for example page 2 while
        // mCurrentPage is 1.
        commissionRecordDataSource.query(date, mPageSize, mCurrentPage + 1);
    }
}
