package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class FindPwdBySmsRequest {
    private String telNum;
    private String secCode;
    private String callSecret;

    public FindPwdBySmsRequest(String telNum, String secCode, String callSecret) {
        this.telNum = telNum;
        this.secCode = secCode;
        this.callSecret = callSecret;
    }
}
