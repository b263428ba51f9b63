/*
 * Carries a remit string and a plat_value string, both set by the constructor in that order and
 * changeable by setters. Because both are Strings, swapped arguments compile without error.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

public class SelfHelpCheckInTransferRequest {
    private String remit;
    private String plat_value;

    public SelfHelpCheckInTransferRequest(String remit, String plat_value) {
        this.remit = remit;
        this.plat_value = plat_value;
    }

    public String getRemit() {
        return remit;
    }

    public void setRemit(String remit) {
        this.remit = remit;
    }

    public String getPlat_value() {
        return plat_value;
    }

    public void setPlat_value(String plat_value) {
        this.plat_value = plat_value;
    }
}
