/*
 * Declares the SMS account-recovery screen's two sides: a presenter that fetches verification
 * images and submits phone plus code, and a view that shows each new image bitmap.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.sms;

import android.graphics.Bitmap;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * 短信找回账号Contract
 */
public interface SmsFindAccountContract {
    interface MyPresenter extends Presenter<MyView> {

        void requestNewVerifyCode();

        void findAccount(String phone, String verifyCode);
    }

    interface MyView extends LoadDataView {

        void refreshVerifyCode(Bitmap bitmap);
    }
}
