package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class OnlineCustomerResponse {
    private String url;
    private String openType;

    public String getUrl() {
        return url;
    }

    public String getOpenType() {
        return openType;
    }
}
