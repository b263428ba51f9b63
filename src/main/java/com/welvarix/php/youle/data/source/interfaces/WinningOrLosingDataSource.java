/*
 * Declares two void requests: paged win/loss data filtered by dates, login name and platform code,
 * and the platform list.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface WinningOrLosingDataSource {
    void getWinningOrLosingDatas(String requestType, String startDate, String endDate, int pageIndex, int pageSize, String loginName, String gamePlatformCode);

    void getGamePlatformDatas(String requestType);
}
