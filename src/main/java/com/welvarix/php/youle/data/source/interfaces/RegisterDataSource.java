package com.welvarix.php.youle.data.source.interfaces;

public interface RegisterDataSource {

    void requestNewImgCode();

    void getRegisterStatementDetailsPageUrl();

    /**
     * Password and its confirmation are both passed; matching is left to implementations.
     */
    void register(String account, String nickName, String password,String checkPassword,String agetId);
}
