/*
 * Defines both sides of the points-centre screen: the presenter loads the points balance and
 * exchange ratio and submits exchanges, and the view shows them and supplies the typed amount.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.integralcenter;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * 积分中心约定，定义积分中心界面应该具备的动作和回调方法
 */
public interface IntegralCenterContract {

    interface View extends LoadDataView{

        public void showIntegralCenterInitDatas(String integral, String ratio);

        public void refreshAvailableIntegral(int exchangeAmount);

        public int getExchangeAmount();
    }

    interface IntegralCenterPresenter extends Presenter<IntegralCenterContract.View> {

        public void getIntegralCenterInitDatas();

        public void commit(int remit);

    }
}
