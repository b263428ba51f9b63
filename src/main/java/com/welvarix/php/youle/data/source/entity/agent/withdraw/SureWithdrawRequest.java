package com.welvarix.php.youle.data.source.entity.agent.withdraw;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 * bankCode and type are the codes of the chosen bank and withdrawal type from InitQueryDataResponse.
 */
public class SureWithdrawRequest {
    private String password;
    private String bankCode;
    private String accountNo;
    private String bankAddress;
    private double amount;
    private String type;

    public SureWithdrawRequest(String password, String bankCode, String account, String bankAddress, double amount, String type) {
        this.password = password;
        this.bankCode = bankCode;
        this.accountNo = account;
        this.bankAddress = bankAddress;
        this.amount = amount;
        this.type = type;
    }
}
