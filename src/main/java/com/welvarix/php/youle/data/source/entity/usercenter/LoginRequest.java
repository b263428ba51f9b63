package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class LoginRequest {
    private String loginname;
    private String password;

    public LoginRequest(String loginname, String password) {
        this.loginname = loginname;
        this.password = password;
    }
}
