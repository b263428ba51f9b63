/*
 * Wraps one bankno string given at construction, with a getter and setter; the value is not
 * checked.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

public class UnBindBankCardRequest {
    private String bankno;

    public UnBindBankCardRequest(String bankno) {
        this.bankno = bankno;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }
}
