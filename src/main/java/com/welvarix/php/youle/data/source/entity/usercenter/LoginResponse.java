package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class LoginResponse {
    private String token;
    /** "AGENT" for agents. */
    private String role;

    public String getToken() {
        return token;
    }

    public String getRole() {
        return role;
    }
}
