/*
 * Declares one argument-free URL request whose void return gives the caller no data.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface JoinRegisterUrlDataSource {
    void getUrl();
}
