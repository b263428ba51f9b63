package com.welvarix.php.youle.data.source.interfaces;

public interface CaijinActivityDataSource {

    void checkActivityInfo(int activityId);

    /**
     * Applying takes the username explicitly, while checking takes only the id.
     */
    void applyActivity(int activityId,String username);

}
