package com.welvarix.php.youle.data.source.entity.agent;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class AgentDayCommissionRequest {
    private String startTime;
    private String endTime;
    private int pageIndex;
    private int pageSize;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
