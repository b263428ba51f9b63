package com.welvarix.php.youle.data.source.entity.app;

/**
 * The JSON extra of a push message; type is a code such as "0100".
 */
public class JPushType {
    private String type;

    public String getType() {
        return type;
    }
}
