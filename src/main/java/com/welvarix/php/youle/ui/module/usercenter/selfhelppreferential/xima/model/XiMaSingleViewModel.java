/*
 * Plain data holder with one getter and setter per field and no other logic, so nothing here is
 * parsed, validated or derived. Platform, names, times, amounts and rate are all kept as strings
 * exactly as they were set. The two flags start false and order starts at 0 until a setter changes
 * them.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.model;

/**
 * 单元洗码实体
 */

public class XiMaSingleViewModel {
    private String platform;
    private String platformName;
    private String startTime;
    private String endTime;
    private String validAmount;
    private String rate;
    private String ximaAmount;

    /**
     * No constructor or method ties these fields to the platform and amount fields above, so
     * callers fill each one separately.
     */
    private String dateTime;
    private boolean canGet;
    private boolean showMore;
    /**
     * A plain int with no range check; any sorting by it is left to whoever reads it.
     */
    private int order;


    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getValidAmount() {
        return validAmount;
    }

    public void setValidAmount(String validAmount) {
        this.validAmount = validAmount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getXimaAmount() {
        return ximaAmount;
    }

    public void setXimaAmount(String ximaAmount) {
        this.ximaAmount = ximaAmount;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isCanGet() {
        return canGet;
    }

    public void setCanGet(boolean canGet) {
        this.canGet = canGet;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
