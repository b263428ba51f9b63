package com.welvarix.php.youle.data.source.interfaces;

public interface GamePlatBalanceDatasSource {
    /**
     * The tag is not sent; it comes back with the result event.
     */
    void getTransferPlatInfo(String tag);

    void getGamePlatBalance(String extras, String platCode);
}
