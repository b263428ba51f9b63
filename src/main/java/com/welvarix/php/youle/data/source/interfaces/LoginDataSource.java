/*
 * Declares an image-code refresh and two logins, one with explicit username and password, one
 * without.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface LoginDataSource {
    void requestNewImgCode();
    void login(String username, String password);
    void login();
}
