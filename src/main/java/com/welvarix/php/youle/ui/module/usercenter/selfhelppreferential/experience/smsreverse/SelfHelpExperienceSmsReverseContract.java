/*
 * Pairs the display screen with its presenter. The presenter fills the view through
 * setupPhoneAndCode, the view calls checkPhoneCode when the user taps next, and the presenter
 * answers with navigateToSelfHelpExperienceBank when the check succeeds.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsreverse;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * 自助开户获取验证码界面
 */

public interface SelfHelpExperienceSmsReverseContract {

    interface View extends LoadDataView {

        /**
         * 显示验证码和手机号
         * @param code 验证码
         * @param phone 手机号
         */
        void setupPhoneAndCode(String code,String phone);

        /**
         * 跳转银行信息填写界面
         */
        void navigateToSelfHelpExperienceBank();
    }

    interface MyPresenter extends Presenter<View> {
        /**
         * 验证是否已经发送验证码
         */
        void checkPhoneCode();
    }
}
