package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

/**
 * A platform choice: code is sent back, value is shown, order sorts.
 */
public class PlatformListBean {
    private String code;
    private String value;
    private int order;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public int getOrder() {
        return order;
    }
}
