/*
 * Declares the info-based unlock screen: the presenter takes account, name, phone and email, and
 * the view needs only what LoadDataView offers.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.infounlock;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * 信息解锁账号的Contract
 */
public interface InfoUnlockAccountContract {

    interface MyPresenter extends Presenter<MyView> {

        void unlock(String gameAccount, String name, String phone, String email);
    }

    interface MyView extends LoadDataView {

    }
}
