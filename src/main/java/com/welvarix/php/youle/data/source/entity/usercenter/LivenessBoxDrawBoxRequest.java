package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class LivenessBoxDrawBoxRequest {
    private String level;

    public LivenessBoxDrawBoxRequest(String level) {
        this.level = level;
    }
}
