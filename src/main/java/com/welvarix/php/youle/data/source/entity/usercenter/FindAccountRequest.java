package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 * Only one of email and phone is set; the other stays null and Gson leaves it out.
 */
public class FindAccountRequest {
    private String email;
    private String phone;
    private String code;

    public FindAccountRequest(String email, String phone, String code) {
        this.email = email;
        this.phone = phone;
        this.code = code;
    }
}
