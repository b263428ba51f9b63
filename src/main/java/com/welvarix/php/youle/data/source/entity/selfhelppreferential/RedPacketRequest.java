/*
 * Carries a red packet code and its type. Both stay null until the setters run.
 */
package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

public class RedPacketRequest {
    private String code;
    private String type;

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }
}
