/*
 * Declares the roles for unlocking a game account by password: the presenter takes a game account
 * and a password, and the view only loads and reports.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.pwdunlock;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * Information:通过密码解锁游戏账号的功能合约
 */

public interface PwdUnlockAccountContract {
    interface MyPresenter extends Presenter<MyView> {
        void unlock(String gameAccount, String pwd);
    }

    interface MyView extends LoadDataView {
    }
}
