/*
 * Callback handed each new XMPP connection; XmppAccountManager stores it for sending.
 */
package org.weldania.lib.xmpp.packets;

import org.jivesoftware.smack.XMPPConnection;

/**
 * Xmpp连接变更监听事件
 *
 */
public abstract class XmppConnectionChangeListener {

	public abstract void newConnection(XMPPConnection connection);
}
