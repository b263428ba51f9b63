/*
 * Loads the agent's promotion addresses for the view. onViewCreate shows a loading state and
 * starts a query, onRefreshData repeats the query, and results return through
 * processSuccessfulResult or processFailureResult tagged with a method name. Only results tagged
 * "agentAgentAddress" are handled here; both outcomes end the loading and refresh indicators, then
 * either pass the address list to the view or show the error text.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.address;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.agent.AgentSpreadAddressResponse;
import com.welvarix.php.youle.data.source.interfaces.AgentAddressDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class AgentAddressPresenterImpl extends BasePresenter<AgentAddressContract.View>
                                        implements AgentAddressContract.MyPresenter{

    private AgentAddressDataSource agentAddressDataSource;
    public AgentAddressPresenterImpl(AgentAddressDataSource agentAddressDataSource) {
        this.agentAddressDataSource = agentAddressDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // Loading is shown only for the first query; refreshes rely on the swipe indicator, and
        // both completion paths clear both indicators regardless of which started.
        mView.showLoading();
        agentAddressDataSource.query();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        agentAddressDataSource.query();
    }

    @Override
    protected void processSuccessfulResult(String methodName, Object data,Object extras) {
        super.processSuccessfulResult(methodName, data, extras);
        // Other method names get only the base handling, so the cast below is applied only to this
        // query's payload.
        if (TextUtils.equals("agentAgentAddress",methodName)){
            mView.hideLoading();
            mView.stopSwipeRefresh();
            AgentSpreadAddressResponse agentSpreadAddressResponse = (AgentSpreadAddressResponse) data;
            mView.renderAddress(agentSpreadAddressResponse.getAddressList());
        }
    }

    @Override
    protected void processFailureResult(String methodName, String errorMessage, Object extras, boolean ifInvokeByUser) {
        super.processFailureResult(methodName, errorMessage, extras, ifInvokeByUser);
        if (TextUtils.equals("agentAgentAddress",methodName)){
            mView.hideLoading();
            mView.stopSwipeRefresh();
            mView.showErrorToast(errorMessage);
        }
    }
}
