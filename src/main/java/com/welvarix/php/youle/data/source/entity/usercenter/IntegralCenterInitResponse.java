package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class IntegralCenterInitResponse {
    private String integral;
    private String ratio;

    public String getIntegral() {
        return integral;
    }

    public String getRatio() {
        return ratio;
    }
}
