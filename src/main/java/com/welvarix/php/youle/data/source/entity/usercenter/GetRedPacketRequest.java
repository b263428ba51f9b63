/*
 * Wraps a single int hbID from the constructor, with a getter and setter; being primitive, it is
 * never null.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

public class GetRedPacketRequest {
    private int hbID;

    public GetRedPacketRequest(int hbID) {
        this.hbID = hbID;
    }

    public int getHbID() {
        return hbID;
    }

    public void setHbID(int hbID) {
        this.hbID = hbID;
    }
}
