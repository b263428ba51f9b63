/*
 * Carries a code to check along with its delivery type. Both fields stay null until their setters
 * run.
 */
package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

/**
 * validateType is "voice" or "text".
 */
public class ExperienceSmsValidateCodeRequest {
    private String validateType;
    private String validateCode;

    public void setValidateType(String validateType) {
        this.validateType = validateType;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
