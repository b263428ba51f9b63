package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class RegisterResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
