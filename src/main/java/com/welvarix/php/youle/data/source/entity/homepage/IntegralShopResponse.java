package com.welvarix.php.youle.data.source.entity.homepage;

/**
 * Points mall (pointHallUrl) and virtual goods hall (virtualHallUrl), each with its open type.
 */
public class IntegralShopResponse {
    private String pointHallUrl;
    private String openType;
    private String virtualHallUrl;
    private String virtualOpenType;

    public String getPointHallUrl() {
        return pointHallUrl;
    }

    public String getOpenType() {
        return openType;
    }

    public String getVirtualHallUrl() {
        return virtualHallUrl;
    }

    public String getVirtualOpenType() {
        return virtualOpenType;
    }
}
