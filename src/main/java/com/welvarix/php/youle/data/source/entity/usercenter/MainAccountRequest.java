/*
 * Holds one gamePlat string.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

import com.google.gson.Gson;

public class MainAccountRequest {
    private String gamePlat;

    public MainAccountRequest(String gamePlat) {
        this.gamePlat = gamePlat;
    }

    public String getGamePlat() {
        return gamePlat;
    }

    public void setGamePlat(String gamePlat) {
        this.gamePlat = gamePlat;
    }

    /**
     * Serializes this object with a new Gson on each call, e.g. {"gamePlat":"x"}. When gamePlat is
     * null, default Gson skips the field and returns {}.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
