package com.welvarix.php.youle.data.source.entity.common;

/**
 * A page address and how to open it ("browser" for the external browser, otherwise the
 * in-app WebView).
 */
public class UrlPageResponse {
    private String url;
    private String openType;

    public String getUrl() {
        return url;
    }

    public String getOpenType() {
        return openType;
    }
}
