/*
 * Declares a card-type lookup by card number plus binding and unbinding; none of the three hands
 * data back to the caller.
 */
package com.welvarix.php.youle.data.source.interfaces;

/**
 * 绑定银行卡
 */
public interface BankCardDataSource {
    void getBankCardType(String bankCardNumber, boolean isBindingAction);

    void bindBankCard(String bankno, String bankname, String password);

    void unbindBankCard(String bankCardNum);
}
