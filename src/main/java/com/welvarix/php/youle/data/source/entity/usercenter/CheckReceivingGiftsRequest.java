package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class CheckReceivingGiftsRequest {
    private String giftId;

    public CheckReceivingGiftsRequest(String giftId) {
        this.giftId = giftId;
    }
}
