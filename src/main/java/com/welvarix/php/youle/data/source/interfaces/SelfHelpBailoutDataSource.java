package com.welvarix.php.youle.data.source.interfaces;

public interface SelfHelpBailoutDataSource {
    void queryPlatforms();

    void queryRecord(int page, int pageSize);

    void update(String password, boolean alreadySignPlatforms);

    /**
     * This overload adds a platform id to the two-argument update.
     */
    void update(String password, boolean alreadySignPlatforms, String platformId);
}
