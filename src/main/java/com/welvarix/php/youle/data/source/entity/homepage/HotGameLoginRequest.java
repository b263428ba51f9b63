package com.welvarix.php.youle.data.source.entity.homepage;

/**
 * Asks for the login addresses of one game.
 */
public class HotGameLoginRequest {
    private String platCode;
    private String gameCode;

    public HotGameLoginRequest(String platCode, String gameCode) {
        this.platCode = platCode;
        this.gameCode = gameCode;
    }
}
