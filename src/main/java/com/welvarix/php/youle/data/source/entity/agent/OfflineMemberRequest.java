package com.welvarix.php.youle.data.source.entity.agent;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class OfflineMemberRequest {
    private int pageIndex;
    private int pageSize;
    private String startTime;
    private String endTime;

    public OfflineMemberRequest(int pageNo, int pageSize, String startTime, String endTime) {
        this.pageIndex = pageNo;
        this.pageSize = pageSize;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
