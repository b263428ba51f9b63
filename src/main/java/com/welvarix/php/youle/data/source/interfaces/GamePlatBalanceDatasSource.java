package com.welvarix.php.youle.data.source.interfaces;

public interface GamePlatBalanceDatasSource {
    /**
     * The query is passed as one string; its format is left to implementations.
     */
    void getTransferPlatInfo(String queryStr);

    void getGamePlatBalance(String id, String platCode);
}
