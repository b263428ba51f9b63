/*
 * Declares platform and paged record queries plus an update by pno and claim flag, optionally
 * naming a platform.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface SelfHelpBailoutDataSource {
    void queryPlatforms();

    void queryRecord(int page, int pageSize);

    void update(String pno, boolean isClaim);

    void update(String pno, boolean isClaim, String platform);
}
