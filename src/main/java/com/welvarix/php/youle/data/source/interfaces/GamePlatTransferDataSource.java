package com.welvarix.php.youle.data.source.interfaces;

public interface GamePlatTransferDataSource {

    /**
     * Source and target are given as strings named cashOut and cashIn.
     */
    void transfer(String id, String cashOut, String cashIn);
}
