/*
 * Declares platform-list and single-platform lookups, including a slot variant, a date-ranged
 * submit for named platforms, and one-key init and submit.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface SelfHelpXiMaDataSource {

    void queryPlatformList();

    void submit(String platformNames, String startDate, String endDate);

    void queryPlatformSingle(String platformId);

    void initOneKeyXima();

    void submitOneKeyXima();

    void querySlotPlatformSingle(String platformId);
}
