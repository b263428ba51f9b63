/*
 * Holds one picture address, iconUrl, which stays null until set.
 */
package com.welvarix.php.youle.data.source.entity.app;

public class GetStartupIconResponse {
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }
}
