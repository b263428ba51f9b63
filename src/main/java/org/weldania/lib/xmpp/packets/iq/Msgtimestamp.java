/*
 * Wraps a timestamp, kept as a string, as a Smack packet extension that renders as a bare
 * timestamp element with no namespace.
 */
package org.weldania.lib.xmpp.packets.iq;

import org.jivesoftware.smack.packet.PacketExtension;

public class Msgtimestamp implements PacketExtension {
    private String msgTimestamp;

    public Msgtimestamp(String timestamp) {
        msgTimestamp = timestamp;
    }

    @Override
    public String getElementName() {
        return "timestamp";
    }

    @Override
    public String getNamespace() {
        return null;
    }

    @Override
    public String toXML() {
        // No formatting is applied; the text appears exactly as stored, and null renders as null.
        return "<" + getElementName() + ">" + msgTimestamp + "</" + getElementName() + ">";
    }

    public String getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(String msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }
}
