/*
 * Fetches the join-registration URL for its view. getJoinRegisterUrl shows loading and asks the
 * data source. The success hook passes the response to the view when the event code matches.
 * Either outcome hides the loading indicator.
 */
package com.welvarix.php.youle.ui.module.home.joinregister;

import com.welvarix.php.youle.data.source.entity.homepage.GetJoinRegisterUrlResponse;
import com.welvarix.php.youle.data.source.interfaces.JoinRegisterUrlDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class JoinRegisterPresenterImpl extends BasePresenter<JoinRegisterContract.View> implements JoinRegisterContract.MyPresenter {
    private JoinRegisterUrlDataSource joinRegisterUrlDataSource;

    public JoinRegisterPresenterImpl(JoinRegisterUrlDataSource joinRegisterUrlDataSource) {
        this.joinRegisterUrlDataSource = joinRegisterUrlDataSource;
    }


    @Override
    public void onViewCreate() {
        super.onViewCreate();
    }


    /**
     * 处理成功的回调结果
     */
    @Override
    protected void processSuccessfulResult(String eventCode, Object obj, Object extras) {
        super.processSuccessfulResult(eventCode, obj, extras);
        if (this.mView != null) {
            this.mView.hideLoading();
            if (eventCode == "getJoinHtmlUrl") {
                GetJoinRegisterUrlResponse getJoinRegisterUrlResponse = (GetJoinRegisterUrlResponse) obj;
                this.mView.setUrlData(getJoinRegisterUrlResponse);
            }
        }
    }


    /**
     * 处理失败的回调结果
     */
    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        // Failures only hide the loading indicator; nothing else is shown to the user from here.
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (this.mView != null) {
            this.mView.hideLoading();
        }
    }

    /**
     * 获取注册申请的url
     */
    @Override
    public void getJoinRegisterUrl() {
       // The view must already be attached when this is called, since mView is used here without a
       // null check.
       this.mView.showLoading();
        joinRegisterUrlDataSource.getUrl();
    }
}
