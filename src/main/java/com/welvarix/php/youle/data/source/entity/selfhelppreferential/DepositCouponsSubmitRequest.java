/*
 * Bundles code, type and remit strings, set once by the constructor; no accessors exist to read or
 * change them.
 */
package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

public class DepositCouponsSubmitRequest {
    private String code;
    private String type;
    private String remit;

    public DepositCouponsSubmitRequest(String code, String type, String remit) {
        this.code = code;
        this.type = type;
        this.remit = remit;
    }
}
