/*
 * Declares a check-in status query, the check-in itself, and a transfer taking string amount and
 * platform.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface CheckInDataSource {

    void querycheckIn();

    void checkIn();

    void tansferSelfHelpCheckIn(String remit, String platform);
}
