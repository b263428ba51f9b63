package com.welvarix.php.youle.data.source.entity.homepage;

/**
 * Balance of one game platform, as text.
 */
public class GamePlatBalanceResponse {
    private String plat;
    private String balance;

    public String getPlat() {
        return plat;
    }

    public String getBalance() {
        return balance;
    }
}
