/*
 * Declares a balance-and-platform lookup and a transfer taking string amount and platform.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface SelfHelpCheckInDataSource {

    void tansferSelfHelpCheckIn(String remit, String platform);

    void getBalanceAndPlatforms();
}
