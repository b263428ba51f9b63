package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class RegisterRequest {
    private String loginname;
    private String password;
    private String phone;
    private String email;
    private String validateCode;

    public RegisterRequest(String loginname, String password, String phone, String email, String validateCode) {
        this.loginname = loginname;
        this.password = password;
        this.phone = phone;
        this.email = email;
        this.validateCode = validateCode;
    }
}
