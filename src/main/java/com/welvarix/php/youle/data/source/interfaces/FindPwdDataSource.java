package com.welvarix.php.youle.data.source.interfaces;

public interface FindPwdDataSource {
    /**
     * Each variant pairs the username with one contact and a validation code.
     */
    void findPwdBySms(String userName, String cellphone, String validateCode);

    void findPwdByEmail(String userName, String email, String validateCode);
}
