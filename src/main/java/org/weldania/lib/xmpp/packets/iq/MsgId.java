/*
 * Wraps one message id string as a Smack packet extension that renders as a bare msgid element
 * with no namespace.
 */
package org.weldania.lib.xmpp.packets.iq;

import org.jivesoftware.smack.packet.PacketExtension;

/**
 * 自定义的提取msgid的扩展子元素
 */
public class MsgId implements PacketExtension {
    private String msgid;

    public MsgId(String id) {
        this.msgid = id;
    }

    /**
     * 扩展子元素的元素名
     */
    @Override
    public String getElementName() {
        return "msgid";
    }

    /**
     * 扩展子元素的命名空间
     */
    @Override
    public String getNamespace() {
        return null;
    }

    @Override
    public String toXML() {
        // The value is concatenated as is, so a null id renders as <msgid>null</msgid>.
        return "<" + getElementName() + ">" + msgid + "</" + getElementName() + ">";
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }
}
