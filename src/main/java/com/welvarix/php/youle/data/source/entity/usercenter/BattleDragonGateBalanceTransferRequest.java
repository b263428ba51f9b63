package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class BattleDragonGateBalanceTransferRequest {
    private String platform;
    private int remit;

    public BattleDragonGateBalanceTransferRequest(String platform, int remit) {
        this.platform = platform;
        this.remit = remit;
    }
}
