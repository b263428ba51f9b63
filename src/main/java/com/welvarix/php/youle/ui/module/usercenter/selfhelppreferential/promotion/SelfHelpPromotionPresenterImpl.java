/*
 * Loads promotion records and sends the check request for the promotion screen. Calls into
 * SelfPromotionDataSource return nothing; results come back through processSuccessfulResult and
 * processFailureResult, keyed by event code. For the record event the response is mapped into view
 * models for the list, and for the check event a toast is shown. mView is tested for null before
 * each use because a result may arrive when no view is attached.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PromotionRecordResponse;
import com.welvarix.php.youle.data.source.interfaces.SelfPromotionDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.mapper.PromotionMapper;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.model.PromotionViewModel;

import java.util.List;

public class SelfHelpPromotionPresenterImpl extends BasePresenter<SelfHelpPromotionContract.View>
        implements SelfHelpPromotionContract.MyPresenter {

    private SelfPromotionDataSource mSelfPromotionDataSource;

    public SelfHelpPromotionPresenterImpl(SelfPromotionDataSource selfPromotionDataSource) {
        mSelfPromotionDataSource = selfPromotionDataSource;
    }


    @Override
    public void onViewCreate() {
        super.onViewCreate();

        // Only the first load shows the loading indicator; refreshes rely on the swipe indicator,
        // which both result handlers stop.
        mView.showLoading();
        mSelfPromotionDataSource.queryRecord();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();

        mSelfPromotionDataSource.queryRecord();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        if (null != mView) {
            // Both indicators are stopped before the payload is checked, so a null payload still
            // ends the spinner but leaves the list unchanged.
            if (TextUtils.equals("selfHelpPromotionRecord", eventCode)) {
                mView.hideLoading();
                mView.stopSwipeRefresh();
                if (null != data) {
                    PromotionRecordResponse promotionRecord = (PromotionRecordResponse) data;
                    List<PromotionViewModel> promotionViewModels = PromotionMapper.transform(promotionRecord.getPromotionList());
                    mView.showPromotionRecords(promotionViewModels);
                }
            } else if (TextUtils.equals("selfHelpPromotionCheck", eventCode)) {
                // A successful check shows a fixed message and does not reload the list.
                mView.showErrorToast("升级成功！");
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);

        if (null != mView) {
            if (TextUtils.equals("selfHelpPromotionRecord", eventCode)) {
                mView.hideLoading();
                mView.stopSwipeRefresh();
                mView.showErrorToast("查询记录失败");
            } else if (TextUtils.equals("selfHelpPromotionCheck", eventCode)) {

                // For the check, the failure message from the data source is shown as is, while a
                // record failure shows a fixed text.
                mView.showErrorToast(msg);
            }
        }
    }

    @Override
    public void checkSubmit() {
        // Fires the check request; its outcome arrives later under the selfHelpPromotionCheck
        // event code.
        mSelfPromotionDataSource.check();
    }
}
