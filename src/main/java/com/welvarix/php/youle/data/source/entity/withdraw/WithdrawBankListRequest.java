/*
 * Holds one bank name, set only through the constructor and exposed by no getter.
 */
package com.welvarix.php.youle.data.source.entity.withdraw;

public class WithdrawBankListRequest {
    private String bankName;

    public WithdrawBankListRequest(String bankName) {
        this.bankName = bankName;
    }
}
