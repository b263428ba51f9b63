/*
 * Read-only xima result for one platform. The time bounds are strings, and the amounts are doubles
 * that stay 0 when absent.
 */
package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

/**
 * Xima of one platform over [startTime, endTime] ("yyyy-MM-dd HH:mm:ss").
 */
public class PlatformSingleResponse {
    private String startTime;
    private String endTime;
    private double validAmount;
    private double rate;
    /**
     * Returned as given, not worked out here from validAmount and rate.
     */
    private double ximaAmount;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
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
