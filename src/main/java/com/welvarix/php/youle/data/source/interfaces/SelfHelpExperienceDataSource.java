package com.welvarix.php.youle.data.source.interfaces;

public interface SelfHelpExperienceDataSource {

    void getGamePlatFormList();

    void getPhoneAndCode();

    void getSmsWay(String phone);

    void getSmsValidateCode(boolean isLogin, String phone);

    /**
     * Takes no arguments, so the code to check is not passed in.
     */
    void checkPhoneCode();

    void checkValidateCode(String media);

    void commitPT8Self(String gamePlatId, boolean isLogin);
}
