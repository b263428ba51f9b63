package com.welvarix.php.youle.data.source.interfaces;

public interface SelfHelpRedPacketDataSource {

    void queryInit();

    /**
     * Platform code and code are passed together as strings.
     */
    void submit(String platformCode, String code);
}
