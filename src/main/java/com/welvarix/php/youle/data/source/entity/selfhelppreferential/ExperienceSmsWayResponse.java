/*
 * Names the verification way; it is a string, so compare it with equals.
 */
package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

/**
 * verificationType is "sms" or "smsReverse".
 */
public class ExperienceSmsWayResponse {
    private String verificationType;

    public String getVerificationType() {
        return verificationType;
    }
}
