/*
 * Declares a gift check by string id and a claim that adds recipient name, address and number.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface MallExchangeDetailsDataSource {

    void checkIsReceivingGifts(String giftId);

    void receivingGifts(String giftId, String name, String address, String number);
}
