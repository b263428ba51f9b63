/*
 * Groups a platform transfer with an int amount, balance-level and yesterday-reward lookups, and a
 * grade-keyed application.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface BattleDragonGateDataSource {

    void transferBalance(String platform, int remit);

    void getBalanceLevelsPlatforms();

    void getYesterdayReward();

    void immediatelyApply(String grade);
}
