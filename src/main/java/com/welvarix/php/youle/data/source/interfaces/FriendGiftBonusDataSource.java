/*
 * Declares a bonus-and-platform lookup and a bonus transfer taking a platform code and int cash.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface FriendGiftBonusDataSource {

    void getBonusAndPlatforms();

    void commitTransferFriendBonus(String gamePlatCode, int transferCash);
}
