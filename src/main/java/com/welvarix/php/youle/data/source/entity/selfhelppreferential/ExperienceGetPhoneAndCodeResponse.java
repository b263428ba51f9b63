package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

/**
 * The number to text and the code to send to it.
 */
public class ExperienceGetPhoneAndCodeResponse {
    private String phone;
    private String code;

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}
