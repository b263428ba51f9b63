/*
 * Declares two password-recovery variants, by phone or by email, each also taking username and
 * validation code.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface FindPwdDataSource {
    void findPwdBySms(String telNum, String userName, String validateCode);

    void findPwdByEmail(String email, String userName, String validateCode);
}
