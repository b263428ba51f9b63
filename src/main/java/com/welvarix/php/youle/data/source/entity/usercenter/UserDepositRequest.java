package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class UserDepositRequest {
    private String startTime;

    public UserDepositRequest(String startTime) {
        this.startTime = startTime;
    }
}
