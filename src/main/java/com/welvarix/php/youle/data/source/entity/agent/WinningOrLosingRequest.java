/*
 * Carries the date range, player, platform code and paging of one query; the constructor fixes
 * every value.
 */
package com.welvarix.php.youle.data.source.entity.agent;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class WinningOrLosingRequest {
    private String startDate;
    private String endDate;
    private String loginName;
    private String gamePlatformCode;
    private int pageIndex;
    private int pageSize;

    /**
     * The first four parameters are all Strings, so swapping startDate and loginName still
     * compiles; pass them in the declared order.
     */
    public WinningOrLosingRequest(String startDate, String endDate, String loginName, String gamePlatformCode, int pageIndex, int pageSize) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.loginName = loginName;
        this.gamePlatformCode = gamePlatformCode;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
