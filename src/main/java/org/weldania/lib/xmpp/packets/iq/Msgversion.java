/*
 * Wraps a version string as a Smack packet extension that renders as a bare version element with
 * no namespace.
 */
package org.weldania.lib.xmpp.packets.iq;

import org.jivesoftware.smack.packet.PacketExtension;

public class Msgversion implements PacketExtension {
    private String msgVersion;

    public Msgversion(String version) {
        this.msgVersion = version;
    }

    @Override
    public String getElementName() {
        return "version";
    }

    @Override
    public String getNamespace() {
        return null;
    }

    @Override
    public String toXML() {
        // For example, a version of 2 renders as <version>2</version>; null renders as the text
        // null.
        return "<" + getElementName() + ">" + msgVersion + "</" + getElementName() + ">";
    }

    public String getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(String msgVersion) {
        this.msgVersion = msgVersion;
    }
}
