package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class ApplyActivityBonusRequest {
    private int id;
    private String platform;

    public ApplyActivityBonusRequest(int id, String platform) {
        this.id = id;
        this.platform = platform;
    }
}
