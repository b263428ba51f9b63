package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 * The two numbers the image verification code is drawn from.
 */
public class VerifyCodeResponse {
    private int _a;
    private int _b;

    public int get_a() {
        return _a;
    }

    public int get_b() {
        return _b;
    }
}
