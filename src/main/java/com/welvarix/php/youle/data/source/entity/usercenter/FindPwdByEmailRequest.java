package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class FindPwdByEmailRequest {
    private String email;
    private String secCode;
    private String callSecret;

    public FindPwdByEmailRequest(String email, String secCode, String callSecret) {
        this.email = email;
        this.secCode = secCode;
        this.callSecret = callSecret;
    }
}
