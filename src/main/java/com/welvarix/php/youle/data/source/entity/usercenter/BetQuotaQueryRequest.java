package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class BetQuotaQueryRequest {
    private String start;
    private String end;
    private String game;
    private int pageIndex;
    private int pageSize;

    public BetQuotaQueryRequest(String start, String end, String game, int pageIndex, int pageSize) {
        this.start = start;
        this.end = end;
        this.game = game;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
