/*
 * Wraps one bankno string, set by the constructor and replaceable through its setter; no check is
 * made on its value.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

public class BankCardTypeRequest {
    private String bankno;

    public BankCardTypeRequest(String bankno) {
        this.bankno = bankno;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }
}
