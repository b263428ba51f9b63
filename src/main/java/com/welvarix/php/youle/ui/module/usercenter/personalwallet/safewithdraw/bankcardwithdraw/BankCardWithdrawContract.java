/*
 * Defines both sides of the bank card withdrawal screen: the view fills the bank list, shows
 * dialogs and button text and supplies the entered amount, while the presenter handles the submit
 * and bind-card clicks.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.bankcardwithdraw;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface BankCardWithdrawContract {

    interface BankCardWithdrawView extends LoadDataView{

        void setupBankList(String[] banks);

        void showUnbindBankCardDialog();

        void showBindBankCardView();

        void showSetupPaymentPasswordView();

        String getAmount();

        void showPayPwdSetButtonText(boolean isHasPayPwd);
    }

    interface BankCardWithdrawPresenter extends Presenter<BankCardWithdrawView>{

        /**
         * selectedBankPos is -1 until a bank list has been set up.
         */
        void submitClick(int selectedBankPos, String amount, String paymentPassword);

        void bindBankCardClick();
    }
}
