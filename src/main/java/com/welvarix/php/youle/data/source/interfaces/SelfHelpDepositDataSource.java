package com.welvarix.php.youle.data.source.interfaces;

public interface SelfHelpDepositDataSource {
    void queryInitData();

    /**
     * The id is an int, while the amount stays a string.
     */
    void submitDeposit(int id, String platformId, String youHuiType, String amount);
}
