/*
 * Declares one void request that takes only a cellphone number as a string.
 */
package com.welvarix.php.youle.data.source.interfaces;

/**
 * 回电服务
 */
public interface CallbackServiceDataSource {
    void callbackCellphone(String cellphone);
}
