/*
 * Holds one snapshot of check-in data: a month string with a list of day strings, sign status and
 * timing values, money and balance strings, and a list of UniversalPlatformV1 entries. All values
 * are plain Strings or lists, stored and returned by reference through setters and getters.
 * Nothing here parses amounts or times or cross-checks them.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

import java.util.List;

public class CheckInRecordsResponse {
    private String mouth;
    private List<String> day;
    private String signFlag;
    private String nextSignTime;
    /**
     * nextSignTimeL is a separate String from nextSignTime; neither is derived from the other.
     */
    private String nextSignTimeL;
    private String signMoney;
    private String signAmountToPlat;
    private String checkInBalance;

    public String getSignBalance() {
        return signBalance;
    }

    public void setSignBalance(String signBalance) {
        this.signBalance = signBalance;
    }

    /**
     * signBalance and checkInBalance are two distinct fields with no link in this class; setting
     * one leaves the other unchanged.
     */
    private String signBalance;

    public String getMouth() {
        return mouth;
    }

    public void setMouth(String mouth) {
        this.mouth = mouth;
    }

    public List<String> getDay() {
        return day;
    }

    public void setDay(List<String> day) {
        this.day = day;
    }

    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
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

    public String getSignMoney() {
        return signMoney;
    }

    public void setSignMoney(String signMoney) {
        this.signMoney = signMoney;
    }

    public String getSignAmountToPlat() {
        return signAmountToPlat;
    }

    public void setSignAmountToPlat(String signAmountToPlat) {
        this.signAmountToPlat = signAmountToPlat;
    }

    public String getCheckInBalance() {
        return checkInBalance;
    }

    public void setCheckInBalance(String checkInBalance) {
        this.checkInBalance = checkInBalance;
    }

    /**
     * Its elements use UniversalPlatformV1, whose serialized names map plat_key/plat_value onto
     * platKey/platValue.
     */
    private List<UniversalPlatformV1> platList;

    public List<UniversalPlatformV1> getPlatList() {
        return platList;
    }

    public void setPlatList(List<UniversalPlatformV1> platList) {
        this.platList = platList;
    }
}
