/*
 * Checks the info-unlock form and submits it through the unlock data source, showing loading while
 * it waits. Results come back through the two process methods, which hide loading and, for the
 * "unlock_account_by_info" event, show the returned text or the error message as a toast.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.infounlock;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.interfaces.UnlockAccountDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

/**
 * 信息解锁账号的Presenter实现
 */
public class InfoUnlockAccountPresenterImpl extends BasePresenter<InfoUnlockAccountContract.MyView>
        implements InfoUnlockAccountContract.MyPresenter {

    private UnlockAccountDataSource mUnlockAccountDataSource;

    public InfoUnlockAccountPresenterImpl(UnlockAccountDataSource unlockAccountDataSource) {
        mUnlockAccountDataSource = unlockAccountDataSource;
    }

    @Override
    public void unlock(String gameAccount, String name, String phone, String email) {
        // Only the first failing check shows its message, and nothing is sent; for example,
        // account "abc" with an empty name stops at the name check. The phone test covers only
        // emptiness and a leading "1", and the email format is left to StringUtils.isEmail.
        if (TextUtils.isEmpty(gameAccount)) {
            mView.showErrorToast("请输入您的游戏账号");
        } else if (TextUtils.isEmpty(name)) {
            mView.showErrorToast("请输入您注册时填写的姓名");
        } else if (TextUtils.isEmpty(phone)) {
            mView.showErrorToast("请输入您注册的手机号码");
        } else if (!phone.startsWith("1")) {
            mView.showErrorToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(email)) {
            mView.showErrorToast("请输入您注册的邮箱");
        } else if (!StringUtils.isEmail(email)) {
            mView.showErrorToast("请输入正确的邮箱");
        } else {
            mView.showLoading();
            mUnlockAccountDataSource.unlockByInfo(gameAccount,name,phone,email);
        }
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);

        // UI work is skipped if the view is gone. Loading is hidden for any event code, and
        // success data for this event must be a String or the cast throws.
        if (mView != null) {
            mView.hideLoading();

            if (TextUtils.equals(eventCode, "unlock_account_by_info")) {

                String response = (String) data;
                mView.showErrorToast(response);
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);

        if (mView != null) {
            mView.hideLoading();

            if (TextUtils.equals(eventCode, "unlock_account_by_info")) {

                mView.showErrorToast(msg);
            }
        }
    }
}
