package com.welvarix.php.youle.data.source.interfaces;

public interface RegisterDataSource {

    void requestNewImgCode();

    void getRegisterStatementDetailsPageUrl();

    /**
     * Password, phone, email and validation code are passed; checking is left to implementations.
     */
    void register(String loginname, String password, String phone,String email,String validateCode);
}
