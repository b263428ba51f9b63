package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class BindBankCardRequest {
    private String bankno;
    private String bankname;
    private String password;

    public BindBankCardRequest(String bankno, String bankname, String password) {
        this.bankno = bankno;
        this.bankname = bankname;
        this.password = password;
    }
}
