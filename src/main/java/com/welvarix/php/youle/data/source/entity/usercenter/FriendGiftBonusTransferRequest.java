package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class FriendGiftBonusTransferRequest {
    private String remitPlatform;
    private int bonus;

    public FriendGiftBonusTransferRequest(String remitPlatform, int bonus) {
        this.remitPlatform = remitPlatform;
        this.bonus = bonus;
    }
}
