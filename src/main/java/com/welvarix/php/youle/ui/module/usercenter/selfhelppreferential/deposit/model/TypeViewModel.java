/*
 * Plain holder for one deposit offer type shown in the UI, filled field by field by
 * DepositTypeMapper, with getters and setters and no validation.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model;

public class TypeViewModel {
    /**
     * ID
     */
    private int id;

    /**
     * 别名标题
     */
    private String aliasTitle;

    /**
     * 平台ID
     */
    private String platformId;

    /**
     * 打码倍数
     */
    private int betMultiples;

    /**
     * 百分比
     */
    private double percent;

    /**
     * 限制金额
     */
    private double limitMoney;

    /**
     * 优惠类型
     */
    private String youHuiType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAliasTitle() {
        return aliasTitle;
    }

    public void setAliasTitle(String aliasTitle) {
        this.aliasTitle = aliasTitle;
    }

    public String getPlatformId() {
        return platformId;
    }

    /**
     * This is the value that DepositTypeMapper's platform filter compares with exact string
     * equality.
     */
    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public int getBetMultiples() {
        return betMultiples;
    }

    public void setBetMultiples(int betMultiples) {
        this.betMultiples = betMultiples;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public double getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(double limitMoney) {
        this.limitMoney = limitMoney;
    }

    public String getYouHuiType() {
        return youHuiType;
    }

    /**
     * Receives the source bean's title id, not a field of the same name.
     */
    public void setYouHuiType(String youHuiType) {
        this.youHuiType = youHuiType;
    }

    /**
     * Returns only aliasTitle, so an adapter that renders items with toString shows just the alias
     * title, and a null title gives null.
     */
    @Override
    public String toString() {
        return aliasTitle;
    }
}
