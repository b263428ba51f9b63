package com.welvarix.php.youle.data.source.interfaces;

public interface CaijinActivityDataSource {

    void checkActivityInfo(int activityId);

    /**
     * Applying takes the platform as well, while checking takes only the id.
     */
    void applyActivity(int id,String platform);

}
