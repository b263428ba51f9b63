/*
 * Defines how the Jiuan wallet withdrawal screen and its presenter talk to each other. The view
 * exposes the entered amount, setters for the balance, wallet address, bank list and
 * password-button text, and the dialogs it can open. The presenter receives clicks and computes
 * the derived amounts.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.jiuanwalletwithdraw;

import android.content.Intent;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface JiuanWalletWithdrawContract {

    interface JiuanWalletWithdrawView extends LoadDataView{
        String getAmount();
        void setUetBalance(String uetBalance);
        /**
         * 设置钱包地址
         */
        void setWalletAddress(String walletAddress);

        /**
         * 显示绑定九安钱包的界面
         */
        void showBindJiuanWalletView();

        void showSetupPaymentPasswordView();

        void setupBankList(String[] bankNames);

        /**
         * 设置支付密码按钮的文字
         *
         * @param paymentPasswordSetup 是否已经设置过支付密码
         */
        void showPayPwdSetButtonText(boolean paymentPasswordSetup);

        /**
         * 调用外部应用 “九安”
         */
        void openInJiuan(Intent intent);

        /**
         * 显示即将进入九安大厅 的对话框
         */
        void toJiuanLobby(String webUrl, String downloadUrl);

    }

    interface JiuanWalletWithdrawPresenter extends Presenter<JiuanWalletWithdrawView>{
        /**
         * Returns the text the view appends after its credit label for the given amount string.
         */
        String getUETAccountCredit(String withdrawAmount);
        void bindJiuanWalletClick();
        void submitClick(String amount, int selectedBankPos, String paymentPassword);

        /**
         * Returns the amount to put into the amount field; the fragment leaves the field unchanged
         * when this is null.
         */
        String withdrawAll();

        void getJiuAnInfo();

    }
}
