package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class GetSmsWayRequest {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
