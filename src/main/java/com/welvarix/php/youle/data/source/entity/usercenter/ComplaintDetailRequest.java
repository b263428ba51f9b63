package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class ComplaintDetailRequest {
    private String id;

    public ComplaintDetailRequest(String id) {
        this.id = id;
    }
}
