/*
 * Pairs the join-registration view with its presenter: the presenter fetches the registration URL,
 * and the view shows a loading state and receives the response through setUrlData.
 */
package com.welvarix.php.youle.ui.module.home.joinregister;

import com.welvarix.php.youle.data.source.entity.homepage.GetJoinRegisterUrlResponse;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public class JoinRegisterContract {


    /**
     * 定义ui的具体行为（JoinRegisterPresenterImpl需要用到View对象的具体的ui行为）
     */
    interface View extends LoadDataView {
        void setUrlData(GetJoinRegisterUrlResponse getJoinRegisterUrlResponse);
    }


    /**
     * 定义MyPresenter接口
     */
    public interface MyPresenter extends Presenter<View> {
        /**
         * 获取注册申请的url
         */
        void getJoinRegisterUrl();
    }
}
