/*
 * Loads the main account balance with the bonded bank cards, and the payment password status, for
 * the secure-withdrawal screen, then passes the results on. The first load shows the balance in
 * the header and reposts the same data under two event codes, one for the bank card page and one
 * for the Jiuan wallet page. A later refresh event fetches the balance again under its own code
 * and only updates the header.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.PaymentPasswordDataSource;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

public class SafeWithdrawPresenterImpl extends BasePresenter<SafeWithdrawContract.View> implements SafeWithdrawContract.MyPresenter {
    private UserInfoDataSource mUserInfoDataSource;
    private PaymentPasswordDataSource mPaymentPasswordDataSource;

    public SafeWithdrawPresenterImpl(UserInfoDataSource userInfoDataSource, PaymentPasswordDataSource paymentPasswordDataSource) {
        this.mUserInfoDataSource = userInfoDataSource;
        this.mPaymentPasswordDataSource = paymentPasswordDataSource;
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // Repeats the two requests from onViewCreate without showLoading. Their results reach the
        // same handlers, which stop the swipe refresh.
        mUserInfoDataSource.getUserMainAccountBalanceAndBondedBankCard("SafeWithdrawMainAccountBalanceAndBondedBankCard");
        mPaymentPasswordDataSource.hasBeenSetPaymentPassword();
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        mView.showLoading();
        mUserInfoDataSource.getUserMainAccountBalanceAndBondedBankCard("SafeWithdrawMainAccountBalanceAndBondedBankCard");
        mPaymentPasswordDataSource.hasBeenSetPaymentPassword();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // Results that arrive while no view is attached are dropped. Loading and swipe refresh are
        // cleared on every success, whichever request finished.
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (TextUtils.equals("SafeWithdrawMainAccountBalanceAndBondedBankCard", eventCode)) {
                UserInfo userInfo = (UserInfo) data;
                mView.showMainAccountBalance(String.valueOf(userInfo.getCredit()));
                // The child pages get the same UserInfo under their own codes, so they must
                // already be listening when it arrives. A page added later depends on a new
                // refresh.
                EventHelper.postSuccessfulEvent("BankCardWithdrawMainAccountBalanceAndBondedBankCard", data);
                EventHelper.postSuccessfulEvent("JiuanWalletWithdrawMainAccountBalanceAndBondedBankCard", data);
            } else if (TextUtils.equals("RefreshSafeWithdrawMainAccountBalance", eventCode)) {
                // Fetching under a separate code keeps this refresh from reposting data to the
                // child pages.
                mUserInfoDataSource.getUserMainAccountBalanceAndBondedBankCard("GetMainAccountBalance");
            } else if (TextUtils.equals("GetMainAccountBalance", eventCode)) {
                UserInfo userInfo = (UserInfo) data;
                mView.showMainAccountBalance(String.valueOf(userInfo.getCredit()));
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView != null) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (TextUtils.equals("SafeWithdrawMainAccountBalanceAndBondedBankCard", eventCode)) {
                // A failed first load asks the user to reopen the page instead of showing the
                // server message.
                mView.showErrorToast(R.string.reopen_page_tips);
            } else if (TextUtils.equals("GetMainAccountBalance", eventCode)) {
                mView.showErrorToast(msg);
            } else if (TextUtils.equals(eventCode, "queryPayPasswordStatus")) {
                mView.showErrorToast(msg);
            }
        }
    }
}
