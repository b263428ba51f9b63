/*
 * Defines the customer service screen's view and presenter. The presenter fetches the online
 * service URL, questions by type, service and complaint emails and a wechat value, registers
 * WeiKeFu with a device id and requests a phone callback. The view receives each result through
 * its matching open, set or show method.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface CustomerServiceContract {

    interface View extends LoadDataView {
        void openOnlineServiceByUrl(String url, String openType);
        public void setEmailServiceData(String serviceEmail);
        public void setComplaintEmail(String complaintEmail);

        void openWeiKeFu();

        void showWechat(String wechat);
    }

    interface CustomerServicePresenter extends Presenter<View> {
        /**
         * 打开在线客服
         */
        void getOnlineServiceUrl();

        /**
         * 获取常见问题/激活问题
         * @param type 问题类型
         */
        void getQuestion(int type);

        /**
         * 注册微客服
         */
        void registerWeiKeFu(String deviceId);

        /**
         * 获取客服邮箱
         */
        void getEmail();

        void getComplaintEmail();

        /**
         * 回拨客服
         * @param cellphone 被回拨的手机
         */
        void callbackCellphone(String cellphone);

        void setClickedWeiKeFu(boolean b);

        boolean isClickedWeiKeFu();

        void getWechat();
    }

}
