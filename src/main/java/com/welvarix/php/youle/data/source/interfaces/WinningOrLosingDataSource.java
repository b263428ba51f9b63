package com.welvarix.php.youle.data.source.interfaces;

public interface WinningOrLosingDataSource {
    void getWinningOrLosingDatas(String startTime, String endTime, String gameTypeId, int pageNumber, int pageSize, String platformId, String token);

    void getGamePlatformDatas(String token);
}
