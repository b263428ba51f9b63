/*
 * Holds one row of the bet-quota list, with every field kept as a display string. The presenter
 * fills it with a running row number, the platform, the bet total and the date part of the create
 * time.
 */
package com.welvarix.php.youle.ui.module.usercenter.betquotaquery.model;

public class BetQuotaRecordModel{
    /**
     * Row number as text, counted across pages rather than within one.
     */
    private String index;
    private String platform;
    private String betQuota;
    private String joinDate;

    public BetQuotaRecordModel(String index,String platform,String betQuota,String joinDate){
        this.index = index;
        this.platform = platform;
        this.betQuota = betQuota;
        this.joinDate = joinDate;
    }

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

    public String getBetQuota() {
        return betQuota;
    }

    public void setBetQuota(String betQuota) {
        this.betQuota = betQuota;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }
}
