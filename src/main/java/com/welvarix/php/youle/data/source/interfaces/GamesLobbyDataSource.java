package com.welvarix.php.youle.data.source.interfaces;

/**
 * 游戏大厅数据源
 */
public interface GamesLobbyDataSource {
    void getGamePlatforms();

    /**
     * The URL lookup takes the platform code and extras for the result event.
     */
    void getGamePlatformUrl(String gamePlatform, String extra);
}
