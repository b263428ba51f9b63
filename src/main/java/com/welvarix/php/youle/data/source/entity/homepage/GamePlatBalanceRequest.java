/*
 * Wraps a single platform code, which is set when the request is built.
 */
package com.welvarix.php.youle.data.source.entity.homepage;

public class GamePlatBalanceRequest {
    private String platCode;

    public GamePlatBalanceRequest(String platCode) {
        this.platCode = platCode;
    }
}
