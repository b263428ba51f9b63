/*
 * Holds one message packet id string, set by the constructor and readable or replaceable through
 * the getter and setter.
 */
package org.weldania.lib.utils.event;

/**
 * 消息被服务器接收到的推送
 */
public class CSMsgAckEvent {

    private String MsgPacketId;

    public CSMsgAckEvent(String msgPacketId) {
        MsgPacketId = msgPacketId;
    }

    public String getMsgPacketId() {
        return MsgPacketId;
    }

    public void setMsgPacketId(String mMsgPacketId) {
        MsgPacketId = mMsgPacketId;
    }
}
