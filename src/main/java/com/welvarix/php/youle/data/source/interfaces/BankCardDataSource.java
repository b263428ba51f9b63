package com.welvarix.php.youle.data.source.interfaces;

/**
 * 绑定银行卡
 */
public interface BankCardDataSource {
    /**
     * Card number stays a string, so leading zeros are kept.
     */
    void getBankCardType(String cardNum, boolean isFromBox);

    void bindBankCard(String cardNum, String bankCode, String cardHolder);

    void unbindBankCard(String password);
}
