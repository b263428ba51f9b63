/*
 * Carries an int remit and a platfrom string from the constructor. Because remit is an int, it
 * holds whole numbers only, so a value like 10.5 cannot be represented.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

public class TransferRedPacketOutRequest {
    private int remit;
    private String platfrom;

    public TransferRedPacketOutRequest(int remit, String platfrom) {
        this.remit = remit;
        this.platfrom = platfrom;
    }

    public int getRemit() {
        return remit;
    }

    public void setRemit(int remit) {
        this.remit = remit;
    }

    public String getPlatfrom() {
        return platfrom;
    }

    public void setPlatfrom(String platfrom) {
        this.platfrom = platfrom;
    }
}
