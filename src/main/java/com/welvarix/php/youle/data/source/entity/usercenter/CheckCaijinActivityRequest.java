package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class CheckCaijinActivityRequest {
    private int titleId;

    public CheckCaijinActivityRequest(int titleId) {
        this.titleId = titleId;
    }
}
