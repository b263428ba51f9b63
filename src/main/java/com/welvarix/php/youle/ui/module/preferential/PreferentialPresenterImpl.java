/*
 * Requests the offers tab data through the data source. For results tagged "preferentialTabInit"
 * it passes the response to the view, or shows the failure message as a toast. Other tags get only
 * the base class handling, and nothing reaches the view once it is gone.
 */
package com.welvarix.php.youle.ui.module.preferential;

import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialTabInitResponse;
import com.welvarix.php.youle.data.source.interfaces.PreferentialDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

/**
 * 类描述：优惠专区实现<br>
 */

public class PreferentialPresenterImpl extends BasePresenter<PreferentialContract.View> implements PreferentialContract.PreferentialPresenter{
    private PreferentialDataSource mPreferentialDataSource;

    public PreferentialPresenterImpl(PreferentialDataSource preferentialDataSource){
        this.mPreferentialDataSource = preferentialDataSource;
    }

    @Override
    public void getPreferentialTabInitDatas() {
        mPreferentialDataSource.getPreferentialTabInitDatas();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object response, Object o) {
        super.processSuccessfulResult(eventCode, response, o);
        if (mView != null) {
            if(eventCode.equals("preferentialTabInit")){
                // For this tag the body is cast to PreferentialTabInitResponse; a body of another
                // type fails the cast.
                PreferentialTabInitResponse preferentialTabInitResponse= (PreferentialTabInitResponse) response;
                mView.showPreferentialTabInitDatas(preferentialTabInitResponse);

            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String message, Object extraData, boolean showDetail) {
        super.processFailureResult(eventCode, message, extraData, showDetail);
        // Failures of other requests are left to the base class, so only this request's message is
        // shown here.
        if(mView != null && eventCode.equals("preferentialTabInit")){
            mView.showErrorToast(message);
        }
    }
}
