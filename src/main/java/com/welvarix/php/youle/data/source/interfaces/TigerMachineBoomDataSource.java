package com.welvarix.php.youle.data.source.interfaces;

public interface TigerMachineBoomDataSource {

    void getBonusDatas();

    /**
     * The id is an int, while the platform is a string.
     */
    void receiveBonus(int id, String platform);
}
