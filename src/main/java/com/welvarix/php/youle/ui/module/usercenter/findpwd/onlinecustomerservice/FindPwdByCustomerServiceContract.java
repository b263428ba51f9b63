/*
 * Contract for password help through online customer service: the presenter fetches a service URL,
 * and the view opens it according to the returned open type.
 */
package com.welvarix.php.youle.ui.module.usercenter.findpwd.onlinecustomerservice;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface FindPwdByCustomerServiceContract {
    interface FindPwdByCustomerServicePresenter extends Presenter<View> {
        void getOnlineServiceUrl();
    }

    @SuppressWarnings("EmptyMethod")
    public interface View extends LoadDataView {
        void openOnlineServiceByUrl(String openUrl, String openType);
    }
}
