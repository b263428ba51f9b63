/*
 * Carries three strings, bankNo, flag and bankAddress, each stored and returned exactly as set
 * with no checks, so any field never set reads as null.
 */
package com.welvarix.php.youle.data.source.entity.agent.withdraw;

public class QueryBankResponse {

    private String bankNo;
    private String flag;
    private String bankAddress;

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }
}
