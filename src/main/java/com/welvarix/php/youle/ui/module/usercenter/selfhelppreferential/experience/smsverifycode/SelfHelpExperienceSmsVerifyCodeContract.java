/*
 * Pairs a dialog view, which draws an image code from two addends and can close itself, with a
 * presenter that takes the typed code and a voice flag when the fetch button is tapped.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsverifycode;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface SelfHelpExperienceSmsVerifyCodeContract {
    interface View extends LoadDataView{
        void refreshImgCode(int firstAddend, int secondAddend);

        void dissmissView();

    }

    interface MyPresenter extends Presenter<View>{
        void fetchVerifyCodeClick(boolean isVoice, String sms_verify_code);
    }

}
