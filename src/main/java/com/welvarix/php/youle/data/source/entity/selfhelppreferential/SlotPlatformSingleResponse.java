package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

/**
 * Xima of one slot platform. The key "platfrom" is spelled as the server sends it.
 */
public class SlotPlatformSingleResponse {
    private String platfrom;
    private String startTimeStr;
    private String endTimeStr;
    private double validAmount;
    private double rate;
    private double ximaAmount;

    public String getPlatfrom() {
        return platfrom;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public double getValidAmount() {
        return validAmount;
    }

    public double getRate() {
        return rate;
    }

    public double getXimaAmount() {
        return ximaAmount;
    }
}
