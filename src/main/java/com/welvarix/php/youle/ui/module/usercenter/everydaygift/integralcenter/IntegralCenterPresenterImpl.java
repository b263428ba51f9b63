/*
 * Drives the points-centre screen by forwarding load and exchange requests to the data source.
 * Results come back through processSuccessfulResult and processFailureResult, keyed by event code,
 * and are turned into view updates. Both result paths first clear the loading and refresh
 * indicators. The amount of the exchange in flight is kept in a field so the success handler can
 * deduct it from the displayed balance.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.integralcenter;

import com.welvarix.php.youle.data.source.entity.usercenter.IntegralCenterInitResponse;
import com.welvarix.php.youle.data.source.interfaces.IntegralCenterDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

/**
 * 积分中心的具体逻辑实现
 */
public class IntegralCenterPresenterImpl extends BasePresenter<IntegralCenterContract.View> implements IntegralCenterContract.IntegralCenterPresenter {


    private IntegralCenterDataSource mIntegralCenterDataSource;

    /**
     * Amount sent by the last commit; it is read when commitIntegralExchangeBonus succeeds and
     * reset to 0 afterwards, and a second commit before the first reply overwrites it.
     */
    private int currentExchangeAmount;


    public IntegralCenterPresenterImpl(IntegralCenterDataSource integralCenterDataSource) {
        mIntegralCenterDataSource = integralCenterDataSource;
    }


    @Override
    public void getIntegralCenterInitDatas() {
        mView.showLoading();
        mIntegralCenterDataSource.getIntegralCenterInitDatas();
    }

    @Override
    public void commit(int remit) {
        // A zero amount is rejected with a prompt to enter an amount, and nothing is sent.
        if (remit == 0){
            mView.showErrorToast("请输入兑换金额");
            return;
        }
        // Stored before the request because the success handler reads this field rather than the
        // reply's data.
        currentExchangeAmount = remit;
        mView.showLoading();
        mIntegralCenterDataSource.integralExchangeBonus(remit);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        // Updates are skipped when mView is null, because the view may be gone by the time a reply
        // arrives.
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (eventCode.equals("integralCenterInit")){
                IntegralCenterInitResponse response = (IntegralCenterInitResponse)data;
                mView.showIntegralCenterInitDatas(response.getIntegral(), response.getRatio());
            }else if (eventCode.equals("commitIntegralExchangeBonus")){
                mView.showErrorToast("兑换成功，请查收");
                mView.refreshAvailableIntegral(currentExchangeAmount);
                currentExchangeAmount = 0;
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);

        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            // Failures with other event codes only clear the indicators; a message is shown only
            // for these two.
            if (eventCode.equals("integralCenterInit") || eventCode.equals("commitIntegralExchangeBonus")) {
                mView.showErrorToast(msg);
            }
        }
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();

        // Reloads the balance and ratio the same way as the first load, and the reply again
        // reaches showIntegralCenterInitDatas.
        mView.showLoading();
        mIntegralCenterDataSource.getIntegralCenterInitDatas();
    }

}
