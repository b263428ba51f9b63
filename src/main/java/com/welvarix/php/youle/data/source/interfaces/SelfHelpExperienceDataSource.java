/*
 * Declares platform-list, phone-and-code, SMS-way and SMS-code requests, two checks, and a commit
 * taking a platform value and an experience flag.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface SelfHelpExperienceDataSource {

    void getGamePlatFormList();

    void getPhoneAndCode();

    void getSmsWay(String type);

    void getSmsValidateCode(boolean isVoiceType, String validateCode);

    void checkPhoneCode();

    void checkValidateCode(String validateCode);

    void commitPT8Self(String platformValue, boolean experienceCommit);
}
