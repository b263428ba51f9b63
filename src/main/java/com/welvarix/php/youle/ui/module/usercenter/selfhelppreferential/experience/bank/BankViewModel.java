package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.bank;

/**
 * A bank card bound by the user: card number and bank name. toString() gives the bank name,
 * because the spinner shows items through ArrayAdapter.
 */
public class BankViewModel {
    private String bankNo;
    private String bankName;

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public String toString() {
        return bankName;
    }
}
