package com.welvarix.php.youle.data.source.interfaces;

public interface GamePlatTransferDataSource {

    /**
     * Source and target platforms are given as fromPlat and toPlat, then the amount.
     */
    void transfer(String fromPlat, String toPlat, String amount);
}
