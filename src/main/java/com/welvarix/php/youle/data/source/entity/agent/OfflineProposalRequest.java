package com.welvarix.php.youle.data.source.entity.agent;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class OfflineProposalRequest {
    private int pageIndex;
    private int pageSize;
    private String startTime;
    private String endTime;
    private String loginName;
    private String mehCode;

    public OfflineProposalRequest(int pageNo, int pageSize, String startTime, String endTime, String loginName, String mehCode) {
        this.pageIndex = pageNo;
        this.pageSize = pageSize;
        this.startTime = startTime;
        this.endTime = endTime;
        this.loginName = loginName;
        this.mehCode = mehCode;
    }
}
