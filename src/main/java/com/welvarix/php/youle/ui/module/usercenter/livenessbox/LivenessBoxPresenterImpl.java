/*
 * Drives the liveness box screen. Each request shows loading and asks LivenessBoxDataSource to
 * fetch or to claim. Results are handled in the BasePresenter callbacks and told apart by event
 * code. 'liveness_box' fills the top boxes and the task list, and 'draw_liveness_box' reports a
 * claimed award. Both callbacks first hide loading and stop the swipe refresh, and they do nothing
 * when no view is attached.
 */
package com.welvarix.php.youle.ui.module.usercenter.livenessbox;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.LivenessBoxResponse;
import com.welvarix.php.youle.data.source.interfaces.LivenessBoxDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

import java.util.List;

public class LivenessBoxPresenterImpl extends BasePresenter<LivenessBoxContract.LivenessBoxView> implements LivenessBoxContract.LivenessBoxPresenter{
    /**
     * Performs both the load and the claim request. Its methods return nothing, so the outcomes
     * are handled in processSuccessfulResult and processFailureResult.
     */
    private LivenessBoxDataSource mLivenessBoxDataSource;

    public LivenessBoxPresenterImpl(LivenessBoxDataSource livenessBoxDataSource) {
        this.mLivenessBoxDataSource = livenessBoxDataSource;
    }

    @Override
    public void getInitDatas() {
        mView.showLoading();
        // Loading is hidden only in the result callbacks, so the spinner stays up until one of
        // them runs.
        mLivenessBoxDataSource.getVitalityExchange();
    }

    @Override
    public void getBoxBonus(String level) {
        mView.showLoading();
        // level goes into the claim request. The success branch below expects it back as
        // extraResult.
        mLivenessBoxDataSource.drawActiveAward(level);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object result, Object extraResult) {
        super.processSuccessfulResult(eventCode, result, extraResult);
        // A null mView means no view is attached, and the result is then dropped.
        if (null != mView) {
            mView.hideLoading();
            // These two calls run for every event code, including codes neither branch handles, so
            // a pending spinner or refresh always ends.
            mView.stopSwipeRefresh();

            if (TextUtils.equals(eventCode, "liveness_box")) {
                LivenessBoxResponse livenessBoxResponse = (LivenessBoxResponse) result;
                // The response's level is passed as the claimable box count.
                mView.setTopBoxStatus(livenessBoxResponse.getTotalValue(),livenessBoxResponse.getLevel(),livenessBoxResponse.getLevels());
                // transform changes the records in place before they reach the view.
                mView.setCenterListDatas(transform(livenessBoxResponse.getUserActiveRecords()));
            } else if (TextUtils.equals(eventCode, "draw_liveness_box")) {
                // For a claim, result is the award value and extraResult the level. Both must be
                // Strings.
                mView.successfullyReceived((String)result,(String)extraResult);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String errorMsg, Object extraResult, boolean getFromCacheFailed) {
        super.processFailureResult(eventCode, errorMsg, extraResult, getFromCacheFailed);
        if (null != mView) {
            mView.hideLoading();
            mView.stopSwipeRefresh();

            if (TextUtils.equals(eventCode, "liveness_box")) {
                // Both event codes show errorMsg in the same error toast.
                mView.showErrorToast(errorMsg);
            } else if (TextUtils.equals(eventCode, "draw_liveness_box")) {
                mView.showErrorToast(errorMsg);
            }
        }
    }

    /**
     * Fills each record's display fields in place and returns the same list. taskPlan must read
     * 'current/total': '3/5' gives currentProgress 3.0 and totalProgress 5.0. Text without a '/'
     * throws ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
     * isComplete 'Y' marks the record completed with '已完成'. Any other value, including null, gives
     * '未完成'. A null list or a null taskPlan throws NullPointerException.
     */
    private List<LivenessBoxResponse.UserActiveRecordsBean> transform(List<LivenessBoxResponse.UserActiveRecordsBean> s){
        for (LivenessBoxResponse.UserActiveRecordsBean bean:s) {
            String[] split = bean.getTaskPlan().split("/");
            bean.setCurrentProgress(Float.parseFloat(split[0]));
            bean.setTotalProgress(Float.parseFloat(split[1]));
            bean.setCompleted(TextUtils.equals(bean.getIsComplete(),"Y"));
            bean.setStatusStr(bean.isCompleted()?"已完成":"未完成");
        }
        return s;
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // Refresh requests the data again without showLoading. The success and failure callbacks
        // then call stopSwipeRefresh.
        mLivenessBoxDataSource.getVitalityExchange();
    }

}
