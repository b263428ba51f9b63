package com.welvarix.php.youle.data.source.interfaces;

public interface TigerMachineBoomDataSource {

    void getBonusDatas();

    /**
     * Bonus id is an int, while the task id is a string.
     */
    void receiveBonus(int bonusId, String taskId);
}
