/*
 * Pairs a view with a presenter. The view fills in the user's real name, login name, phone, email
 * and two IP addresses, and can move on to SMS or reverse SMS verification. The presenter handles
 * the next-step tap with a type string.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface SelfHelpExperienceContract {
    interface View extends LoadDataView {

        void showSmsVerificationView();

        void showSmsReverseVerificationView();

        void showRealName(String realname);

        void showLoginName(String loginname);

        void showPhone(String phone);

        void showEmail(String email);

        void showLatestLoginIp(String loginip);

        void showRegisterIp(String registerIp);
    }

    interface MyPresenter extends Presenter<View> {
        void nextStepClick(String type);
    }

}
