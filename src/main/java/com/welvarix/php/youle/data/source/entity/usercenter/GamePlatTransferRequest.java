/*
 * An immutable request whose from, to and money strings are fixed at construction.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

import android.support.annotation.NonNull;

public final class GamePlatTransferRequest {
    @NonNull
    private final String from;
    @NonNull
    private final String to;
    private final String money;

    public GamePlatTransferRequest(String from, String to, String money) {
        this.from = from;
        this.to = to;
        this.money = money;
    }

    @NonNull
    public String getFrom() {
        return from;
    }

    @NonNull
    public String getTo() {
        return to;
    }

    public String getMoney() {
        return money;
    }
}
