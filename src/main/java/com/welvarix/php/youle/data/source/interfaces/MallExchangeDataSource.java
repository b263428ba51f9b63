/*
 * Declares one argument-free request for gift activity data, with nothing returned to the caller.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface MallExchangeDataSource {
    void getGiftsActivityDatas();
}
