package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class ChangePayPasswordRequest {
    /** Old payment password; null on first-time setup. */
    private String originalPassword;
    /** The payment password to set. */
    private String payPassword;
    /** 1 = first-time setup, 2 = change of an existing password. */
    private int type;

    public ChangePayPasswordRequest(String payPassword, int type) {
        this.payPassword = payPassword;
        this.type = type;
    }

    public ChangePayPasswordRequest(String originalPassword, String newPassword, int type) {
        this.originalPassword = originalPassword;
        this.payPassword = newPassword;
        this.type = type;
    }
}
