/*
 * Loads bet-detail records for a platform. getData shows the loading state and starts a
 * data-source query, and the result comes back through BasePresenter's success and failure
 * callbacks, keyed by event code. On a successful querySlotPlatformSingle, the response list is
 * mapped to view models and passed to showList.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.betdetail;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.SlotPlatformSingleResponse;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpXiMaDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.mapper.XiMaSingleMapper;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.model.XiMaSingleViewModel;

import java.util.ArrayList;

public class BetDetailPresenterImpl extends BasePresenter<BetDetailContract.MyView> implements BetDetailContract.MyPresenter{

    private SelfHelpXiMaDataSource selfHelpXiMaDataSource;

    public BetDetailPresenterImpl(SelfHelpXiMaDataSource selfHelpXiMaDataSource) {
        this.selfHelpXiMaDataSource = selfHelpXiMaDataSource;
    }


    @Override
    public void getData(String platform) {
        // mView is used here without a null check, so getData must only be called while the view
        // is attached.
        mView.showLoading();
        selfHelpXiMaDataSource.querySlotPlatformSingle(platform);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // The view may have detached while the query ran. In that case the result is dropped after
        // the base handling.
        if (mView == null) {
            return;
        }

        if (TextUtils.equals("querySlotPlatformSingle",eventCode)) {
            if (data != null) {
                // This unchecked cast relies on this event's data being an ArrayList of responses.
                // Any other type throws ClassCastException here.
                ArrayList<SlotPlatformSingleResponse> response = (ArrayList<SlotPlatformSingleResponse>) data;

                ArrayList<XiMaSingleViewModel> xiMaSingleViewModels = XiMaSingleMapper.transform(response);
                if(xiMaSingleViewModels !=null){
                    mView.showList(xiMaSingleViewModels);
                }
            }

            // This runs even when the data or the mapped list is null, so the loading state still
            // ends for this event and the list stays as it was.
            mView.hideLoading();
        }

    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        // Loading is hidden for any failed event, but the error toast appears only for the
        // slot-platform query.
        if (mView != null) {
            mView.hideLoading();
            if(TextUtils.equals("querySlotPlatformSingle",eventCode)) {
                mView.showErrorToast(msg);
            }
        }
    }
}
