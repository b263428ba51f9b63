/*
 * Carries one agent's summary figures: login name, level, several money totals and two
 * registration counts. Each money total is a float paired with a String field of the same stem,
 * and the level likewise pairs an int with levelStr. Every pair is set independently, and no
 * method does more than read or assign its own field.
 */
package com.welvarix.php.youle.data.source.entity.agent;

public class AgentPersonalCenterResponse {

    private String loginName;
    /**
     * level and levelStr are separate fields; this class never derives one from the other, so they
     * can disagree.
     */
    private int level;
    private String levelStr;
    /**
     * A float keeps only about seven significant digits, so larger values are rounded to the
     * nearest float; for example, 123456.78 is stored as 123456.78125. The same holds for every
     * float total below.
     */
    private float slotAccount;
    private String slotAccountStr;
    private float credit;
    private String creditStr;
    private float profitAll;
    private String profitAllStr;
    private float ximaFee;
    private String ximaFeeStr;
    private float couponFee;
    private String couponFeeStr;
    private float betAll;
    private String betAllStr;
    /**
     * reg and monthlyReg are independent counts; nothing here bounds monthlyReg by reg, and both
     * read 0 until set.
     */
    private int reg;
    private int monthlyReg;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    public float getSlotAccount() {
        return slotAccount;
    }

    public void setSlotAccount(float slotAccount) {
        this.slotAccount = slotAccount;
    }

    public String getSlotAccountStr() {
        return slotAccountStr;
    }

    public void setSlotAccountStr(String slotAccountStr) {
        this.slotAccountStr = slotAccountStr;
    }

    public float getCredit() {
        return credit;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    public String getCreditStr() {
        return creditStr;
    }

    public void setCreditStr(String creditStr) {
        this.creditStr = creditStr;
    }

    public float getProfitAll() {
        return profitAll;
    }

    public void setProfitAll(float profitAll) {
        this.profitAll = profitAll;
    }

    public String getProfitAllStr() {
        return profitAllStr;
    }

    public void setProfitAllStr(String profitAllStr) {
        this.profitAllStr = profitAllStr;
    }

    public float getXimaFee() {
        return ximaFee;
    }

    public void setXimaFee(float ximaFee) {
        this.ximaFee = ximaFee;
    }

    public String getXimaFeeStr() {
        return ximaFeeStr;
    }

    public void setXimaFeeStr(String ximaFeeStr) {
        this.ximaFeeStr = ximaFeeStr;
    }

    public float getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(float couponFee) {
        this.couponFee = couponFee;
    }

    public String getCouponFeeStr() {
        return couponFeeStr;
    }

    public void setCouponFeeStr(String couponFeeStr) {
        this.couponFeeStr = couponFeeStr;
    }

    public float getBetAll() {
        return betAll;
    }

    public void setBetAll(float betAll) {
        this.betAll = betAll;
    }

    public String getBetAllStr() {
        return betAllStr;
    }

    public void setBetAllStr(String betAllStr) {
        this.betAllStr = betAllStr;
    }

    public int getReg() {
        return reg;
    }

    public void setReg(int reg) {
        this.reg = reg;
    }

    public int getMonthlyReg() {
        return monthlyReg;
    }

    public void setMonthlyReg(int monthlyReg) {
        this.monthlyReg = monthlyReg;
    }
}
