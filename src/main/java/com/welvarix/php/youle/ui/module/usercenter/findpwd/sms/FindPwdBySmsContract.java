/*
 * Defines the contract for recovering a password by SMS: the view supplies the account, phone and
 * code inputs and shows captcha images, while the presenter fetches captchas and submits recovery.
 */
package com.welvarix.php.youle.ui.module.usercenter.findpwd.sms;

import android.graphics.Bitmap;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface FindPwdBySmsContract {
  interface View extends LoadDataView {
    String getGameAccount();

    String getTelephoneNum();

    String getVerifyCode();

    void refreshVerifyCode(Bitmap bitmap);

    void successfullyFindPwd();
  }

  interface FindPwdBySmsPresenter extends Presenter<FindPwdBySmsContract.View> {
    void requestNewVerifyCode();

    void findPwd(String gameAccount, String telephoneNum, String captcha);
  }
}
