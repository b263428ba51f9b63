/*
 * Declares one argument-free request for the splash image URL, with nothing returned to the
 * caller.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface SplashDataSource {

    void getSplashImageUrl();
}
