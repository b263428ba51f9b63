/*
 * Carries the outcome of a check-in: a message, a float signAmount with a separate String form,
 * and several time values kept as Strings. Each field has its own getter and setter. signAmountStr
 * is not produced from signAmount, so whoever sets the two must keep them consistent.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

public class CheckInResponse {
    private String msg;
    private float signAmount;
    private String signAmountStr;
    private String timeStr;
    private String keepSignTime;
    private String nextSignTime;
    /**
     * As in CheckInRecordsResponse, nextSignTimeL sits beside nextSignTime as its own String, with
     * no conversion between them.
     */
    private String nextSignTimeL;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public float getSignAmount() {
        return signAmount;
    }

    public void setSignAmount(float signAmount) {
        this.signAmount = signAmount;
    }

    public String getSignAmountStr() {
        return signAmountStr;
    }

    public void setSignAmountStr(String signAmountStr) {
        this.signAmountStr = signAmountStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getKeepSignTime() {
        return keepSignTime;
    }

    public void setKeepSignTime(String keepSignTime) {
        this.keepSignTime = keepSignTime;
    }

    public String getNextSignTime() {
        return nextSignTime;
    }

    public void setNextSignTime(String nextSignTime) {
        this.nextSignTime = nextSignTime;
    }

    public String getNextSignTimeL() {
        return nextSignTimeL;
    }

    public void setNextSignTimeL(String nextSignTimeL) {
        this.nextSignTimeL = nextSignTimeL;
    }
}
