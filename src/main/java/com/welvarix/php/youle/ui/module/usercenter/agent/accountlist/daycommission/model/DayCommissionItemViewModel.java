/*
 * Holds one row of the daily-commission list as ready-to-show strings; AgentDayCommissionMapper
 * fills every field and the getters return them unchanged.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.daycommission.model;

public class DayCommissionItemViewModel {
    /**
     * The 1-based row number across all pages, as text, for example "41" for the first row of page
     * 3 at 20 rows per page.
     */
    private String index;
    /**
     * Either the slot-machine commission label or the other-commission label, chosen by whether
     * the platform equals "slotmachine".
     */
    private String platform;
    private String dayCommisson;
    /**
     * Month and day in MM/dd form; dataDateYear holds the year of the same parsed date followed by
     * the 年 character.
     */
    private String dataDateMonthDay;
    private String dataDateYear;
    private String profitValue;
    private String xiMaPreferential;
    private String firstDepositPreferential;
    /**
     * Holds 是 or 否, depending on whether the entry's flag is non-zero.
     */
    private String isDistribute;
    /**
     * The date part of the execution time, taken as the text before its first space.
     */
    private String createDate;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getDayCommisson() {
        return dayCommisson;
    }

    public void setDayCommisson(String dayCommisson) {
        this.dayCommisson = dayCommisson;
    }

    public String getDataDateMonthDay() {
        return dataDateMonthDay;
    }

    public void setDataDateMonthDay(String dataDateMonthDay) {
        this.dataDateMonthDay = dataDateMonthDay;
    }

    public String getDataDateYear() {
        return dataDateYear;
    }

    public void setDataDateYear(String dataDateYear) {
        this.dataDateYear = dataDateYear;
    }

    public String getProfitValue() {
        return profitValue;
    }

    public void setProfitValue(String profitValue) {
        this.profitValue = profitValue;
    }

    public String getXiMaPreferential() {
        return xiMaPreferential;
    }

    public void setXiMaPreferential(String xiMaPreferential) {
        this.xiMaPreferential = xiMaPreferential;
    }

    public String getFirstDepositPreferential() {
        return firstDepositPreferential;
    }

    public void setFirstDepositPreferential(String firstDepositPreferential) {
        this.firstDepositPreferential = firstDepositPreferential;
    }

    public String getIsDistribute() {
        return isDistribute;
    }

    public void setIsDistribute(String isDistribute) {
        this.isDistribute = isDistribute;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
