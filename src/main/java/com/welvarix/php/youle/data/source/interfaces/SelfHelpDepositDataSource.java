package com.welvarix.php.youle.data.source.interfaces;

public interface SelfHelpDepositDataSource {
    void queryInitData();

    /**
     * Order id is an int, while the amount stays a string.
     */
    void submitDeposit(int orderId, String amount, String smartcardNumber, String oppositeBank);
}
