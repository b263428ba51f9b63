/*
 * Presenter for the pop-announcement views that holds no data, since the constructor ignores its
 * context and initData does nothing. After a successful or a failed result, the base handling runs
 * first and then hideLoading is called on the view if one is attached.
 */
package com.welvarix.php.youle.ui.module.home.popannouncement;

import android.content.Context;

import com.welvarix.php.youle.ui.base.BasePresenter;

public class PopAnnouncementPresenterImpl extends BasePresenter<PopAnnouncementContract.View> implements PopAnnouncementContract.MyPresenter {

    public PopAnnouncementPresenterImpl(Context context) {

    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // mView is checked because a result can arrive when no view is attached.
        if (mView != null) {
            mView.hideLoading();
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            mView.hideLoading();
        }
    }

    @Override
    public void initData() {

    }

}
