package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class JiuAnResponse {
    private String balance;
    private String schemeUrl;
    private String appUrl;
    private String webUrl;
    private String packageName;

    public String getBalance() {
        return balance;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
