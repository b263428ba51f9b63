/*
 * Presenter for the customer-service screen. getOnlineServiceUrl shows loading and asks the data
 * source for the URL. The result handlers react only to the "onlineCustomer" event: on success
 * they pass the URL and open type to the view, and on failure they show the message.
 */
package com.welvarix.php.youle.ui.module.usercenter.findpwd.onlinecustomerservice;

import com.welvarix.php.youle.data.source.entity.usercenter.OnlineCustomerResponse;
import com.welvarix.php.youle.data.source.interfaces.CustomerServiceDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class FindPwdByCustomerServicePresenterImpl extends BasePresenter<FindPwdByCustomerServiceContract.View> implements FindPwdByCustomerServiceContract.FindPwdByCustomerServicePresenter{
    private CustomerServiceDataSource mCustomerServiceDataSource;

    public FindPwdByCustomerServicePresenterImpl(CustomerServiceDataSource customerServiceDataSource) {
        mCustomerServiceDataSource = customerServiceDataSource;
    }

    @Override
    public void getOnlineServiceUrl() {
        // Loading stays visible until one of the handlers below hides it.
        mView.showLoading();
        mCustomerServiceDataSource.getOnlineCustomerUrl();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extend) {
        super.processSuccessfulResult(eventCode, data, extend);
        // Results that arrive with no attached view are ignored; otherwise loading is hidden for
        // every event code, including codes this presenter does not handle.
        if (mView != null) {
            mView.hideLoading();

            if (eventCode.equals("onlineCustomer")) {
                // 获取在线客服Url成功

                OnlineCustomerResponse onlineCustomerResponse = (OnlineCustomerResponse) data;
                mView.openOnlineServiceByUrl(onlineCustomerResponse.getUrl(), onlineCustomerResponse.getOpenType());
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extend, boolean methodResult) {
        super.processFailureResult(eventCode, msg, extend, methodResult);
        if (mView != null) {
            // A failure for any other event code only hides loading.
            mView.hideLoading();

            if (eventCode.equals("onlineCustomer")) {
                // 获取在线客服Url失败
                mView.showErrorToast(msg);
            }

        }
    }
}
