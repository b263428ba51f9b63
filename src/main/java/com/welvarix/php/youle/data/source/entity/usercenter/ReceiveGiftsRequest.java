package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 * Carries the gift id of CheckReceivingGiftsRequest plus the receiver's name, address and phone number.
 */
public class ReceiveGiftsRequest extends CheckReceivingGiftsRequest {
    private String name;
    private String address;
    private String number;

    public ReceiveGiftsRequest(String giftId, String name, String address, String number) {
        super(giftId);
        this.name = name;
        this.address = address;
        this.number = number;
    }
}
