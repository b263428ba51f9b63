package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 * Unlock either by personal info (name, phone, email) or by password; the unused fields stay null.
 */
public class UnlockAccountRequest {
    private String gameAccount;
    private String name;
    private String phone;
    private String email;
    private String pwd;

    public UnlockAccountRequest(String gameAccount, String name, String phone, String email) {
        this.gameAccount = gameAccount;
        this.name = name;
        this.phone = phone;
        this.email = email;
    }

    public UnlockAccountRequest(String gameAccount, String pwd) {
        this.gameAccount = gameAccount;
        this.pwd = pwd;
    }
}
