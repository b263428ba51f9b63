package com.welvarix.php.youle.data.source.entity.homepage;

/**
 * Reply of the join-register page query: the page's address.
 */
public class GetJoinRegisterUrlResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
