/*
 * Submits a deposit offer: youhuiType takes a TypeListBean titleId, and platform takes a
 * PlatformListBean code.
 */
package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

public class DepositSubmitRequest {
    private int id;
    private String platform;
    private String youhuiType;
    /**
     * Held as a string, not a number; it stays null if never set.
     */
    private String remit;

    public void setId(int id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setYouhuiType(String youhuiType) {
        this.youhuiType = youhuiType;
    }

    public void setRemit(String remit) {
        this.remit = remit;
    }
}
