package com.welvarix.php.youle.data.source.entity.homepage;

/**
 * Asks for the entry addresses of a game platform.
 */
public class GamesLobbyRequest {
    private String gamePlatform;

    public GamesLobbyRequest(String gamePlatform) {
        this.gamePlatform = gamePlatform;
    }
}
