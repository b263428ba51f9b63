/*
 * Checks the unlock form and passes valid input to UnlockAccountDataSource. unlock returns
 * nothing; the outcome arrives later in the two result handlers. Those handlers end the loading
 * state that unlock began and show the message for the unlock_account_by_pwd event.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.pwdunlock;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.interfaces.UnlockAccountDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

/**
 * Information:通过密码解锁游戏账号的功能实现者
 */

public class PwdUnlockAccountPresenterImpl extends BasePresenter<PwdUnlockAccountContract.MyView> implements PwdUnlockAccountContract.MyPresenter {

    private UnlockAccountDataSource mUnlockAccountDataSource;

    public PwdUnlockAccountPresenterImpl(UnlockAccountDataSource mUnlockAccountDataSource) {
        this.mUnlockAccountDataSource = mUnlockAccountDataSource;
    }

    @Override
    public void unlock( String gameAccount, String pwd) {
        // The account is checked before the password, so with both empty only the account prompt
        // shows. Any failed check returns before loading starts, so no request is made.
        if (TextUtils.isEmpty(gameAccount)) {
            this.mView.showErrorToast("请输入您的游戏账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            this.mView.showErrorToast("请输入您的原始密码");
            return;
        }
        this.mView.showLoading();
        this.mUnlockAccountDataSource.unlockByPwd(gameAccount, pwd);
    }


    @Override
    protected void processSuccessfulResult(String eventCode, Object response, Object extra) {
        super.processSuccessfulResult(eventCode, response, extra);
        // The view may be gone when a result arrives. Loading is hidden for every event code, but
        // a message is shown only for the unlock event.
        if (this.mView != null) {
            this.mView.hideLoading();
            if (TextUtils.equals(eventCode, "unlock_account_by_pwd")) {
                // On success the response itself is the message text shown to the user.
                String message = (String) response;
                this.mView.showErrorToast(message);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extra, boolean apiResult) {
        super.processFailureResult(eventCode, msg, extra, apiResult);
        if (this.mView != null) {
            this.mView.hideLoading();
            if (TextUtils.equals(eventCode, "unlock_account_by_pwd")) {
                this.mView.showErrorToast(msg);
            }
        }
    }
}
