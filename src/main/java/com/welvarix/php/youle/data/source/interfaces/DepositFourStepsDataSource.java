/*
 * Declares an init call, a red-packet fetch by int id, and an int-amount transfer-out to a
 * platform.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface DepositFourStepsDataSource {

    void init();

    void getRedPacket(int redPacketId);

    void transferRedPacketOut(int amount, String gamePlatCode);
}
