/*
 * Submits xima for one platform over a time span. The start and end strings are passed on as
 * given, with no format check here.
 */
package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

public class XiMaSubmitRequest {
    private String platform;
    private String startTime;
    private String endTime;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
