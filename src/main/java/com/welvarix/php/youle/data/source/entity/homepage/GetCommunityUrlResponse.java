/*
 * Holds one address and how to open it, both as plain text.
 */
package com.welvarix.php.youle.data.source.entity.homepage;

public class GetCommunityUrlResponse {
    private String url;
    private String openType;

    public String getUrl() {
        return url;
    }

    public String getOpenType() {
        return openType;
    }
}
