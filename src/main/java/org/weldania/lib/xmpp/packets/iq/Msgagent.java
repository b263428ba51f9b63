/*
 * Wraps an agent string as a Smack packet extension that renders as a bare agent element with no
 * namespace; the value can be replaced later through the setter.
 */
package org.weldania.lib.xmpp.packets.iq;

import org.jivesoftware.smack.packet.PacketExtension;

public class Msgagent implements PacketExtension {
    private String msgAgent;

    public Msgagent(String agent){
        this.msgAgent = agent;
    }

    @Override
    public String getElementName() {
        return "agent";
    }

    @Override
    public String getNamespace() {
        return null;
    }

    @Override
    public String toXML() {
        // A null value renders as the text null.
        return "<" + getElementName() + ">" + msgAgent + "</" + getElementName() + ">";
    }

    public String getMsgAgent() {
        return msgAgent;
    }

    public void setMsgAgent(String msgAgent) {
        this.msgAgent = msgAgent;
    }
}
