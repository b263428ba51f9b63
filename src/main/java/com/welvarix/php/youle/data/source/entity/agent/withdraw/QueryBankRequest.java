/*
 * Carries one bank name string, exposed through accessors named bankname rather than bankName.
 */
package com.welvarix.php.youle.data.source.entity.agent.withdraw;

public class QueryBankRequest {

    private String bankName;

    public String getBankname() {
        return bankName;
    }

    public void setBankname(String bankname) {
        this.bankName = bankname;
    }

}
