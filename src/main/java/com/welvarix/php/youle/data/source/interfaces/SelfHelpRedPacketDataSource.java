package com.welvarix.php.youle.data.source.interfaces;

public interface SelfHelpRedPacketDataSource {

    void queryInit();

    /**
     * Code and password are passed together as strings.
     */
    void submit(String packetCode, String packetPassword);
}
