/*
 * Contract between the bank card binding dialog and its presenter. The view exposes the typed card
 * number, the bank name and the account password and displays identification results. The
 * presenter looks up card types, matches the number against verified bank info and performs the
 * binding.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface BankCardBindContract {

    interface BankCardBindPresenter extends Presenter<BankCardBindContract.View> {

        void bindBankCard(String bankCardNo, String bankName, String password);

        void getBankCardType(String bankCardNo, boolean isBindingAction);

        boolean isMatchVerifiedBankInfo(String bankCardNo);

        String getVerifiedBankName(String bankCardNo);
    }

    interface View extends LoadDataView {

        String getGameAccountPwd();

        String getBankName();

        String getBankCardNo();

        void setBankName(String name);

        void setBankCardNumberAutomaticIdentificationResult(String result);

        void successfullyBind();
    }
}
