package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys
 * (platform, amount: the names the server reads).
 */
public class FriendGiftBonusTransferRequest {
    private String platform;
    private int amount;

    public FriendGiftBonusTransferRequest(String remitPlatform, int bonus) {
        this.platform = remitPlatform;
        this.amount = bonus;
    }
}
