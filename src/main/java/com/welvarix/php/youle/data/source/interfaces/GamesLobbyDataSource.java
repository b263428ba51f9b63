package com.welvarix.php.youle.data.source.interfaces;

/**
 * 游戏大厅数据源
 */
public interface GamesLobbyDataSource {
    void getGamePlatforms();

    /**
     * The URL lookup needs both an id and a platform code.
     */
    void getGamePlatformUrl(String bankId, String platCode);
}
