/*
 * Holds a single issuebankname string, null until setIssuebankname is called, with a plain getter
 * and setter.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

public class BankCardTypeResponse {
    private String issuebankname;

    public String getIssuebankname() {
        return issuebankname;
    }

    public void setIssuebankname(String issuebankname) {
        this.issuebankname = issuebankname;
    }
}
