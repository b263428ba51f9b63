/*
 * Wraps a type string as a Smack packet extension that renders as a bare type element with no
 * namespace.
 */
package org.weldania.lib.xmpp.packets.iq;

import org.jivesoftware.smack.packet.PacketExtension;

public class Msgtype implements PacketExtension {
    private String msgType;

    public Msgtype(String type) {
        this.msgType = type;
    }

    @Override
    public String getElementName() {
        return "type";
    }

    @Override
    public String getNamespace() {
        return null;
    }

    @Override
    public String toXML() {
        // The stored text is inserted unchanged; a null value renders as the text null.
        return "<" + getElementName() + ">" + msgType + "</" + getElementName() + ">";
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
