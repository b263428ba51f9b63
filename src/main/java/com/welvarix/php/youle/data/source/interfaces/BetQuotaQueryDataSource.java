/*
 * Declares a platform-list request and a paged, time-ranged bet-quota query filtered by platform
 * id.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface BetQuotaQueryDataSource {

    void getGamePlatforms();

    void getBetQuotaDatas(String startTime, String endTime, int page, int pageSize,String platformId);
}
