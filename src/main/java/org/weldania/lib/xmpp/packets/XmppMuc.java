package org.weldania.lib.xmpp.packets;

import android.content.Context;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.xmpp.service.CSXmppManager;

/**
 * Joins group chat rooms (XEP-0045) on the shared XMPP connection. The user enters every room
 * under the own username as room nickname, which lets MUCChatPacketListener recognise the echo of
 * the user's own messages.
 */
public class XmppMuc {
    private static XmppMuc sXmppMuc = null;
    private static CSSettingsManager sSettingsManager;
    private static XMPPConnection sConnection = null;

    private XmppMuc(Context context) {
        sSettingsManager = CSSettingsManager.getInstance(context);
    }

    /**
     * Only the first call's context is kept.
     */
    public static XmppMuc getInstance(Context context) {
        if (sXmppMuc == null) {
            sXmppMuc = new XmppMuc(context);
        }
        return sXmppMuc;
    }

    /**
     * Keeps the connection reported by the manager after each successful login.
     */
    public void registerListener(CSXmppManager xmppManager) {
        xmppManager.registerConnectionChangeListener(new XmppConnectionChangeListener() {
            @Override
            public void newConnection(XMPPConnection connection) {
                sConnection = connection;
            }
        });
    }

    /**
     * Enters the room "name" of the conference service by sending presence to name@conference
     * domain/username, asking for no history so old messages are not delivered again. Does
     * nothing while not logged in; rooms are joined again once the connection is back.
     */
    public static void joinRoom(String name) {
        if (sConnection == null || !sConnection.isConnected() || !sConnection.isAuthenticated()
                || sSettingsManager == null) {
            CSLog.d("joinRoom " + name + ": not connected");
            return;
        }
        Presence presence = new Presence(Presence.Type.available);
        presence.setTo(name + sSettingsManager.getAppAtMUCDomain() + "/" + sSettingsManager.getUsername());
        presence.addExtension(new MucJoinExtension());
        sConnection.sendPacket(presence);
    }

    /**
     * The MUC join element, with a history limit of zero stanzas.
     */
    private static class MucJoinExtension implements PacketExtension {

        @Override
        public String getElementName() {
            return "x";
        }

        @Override
        public String getNamespace() {
            return "http://jabber.org/protocol/muc";
        }

        @Override
        public String toXML() {
            return "<x xmlns=\"" + getNamespace() + "\"><history maxstanzas=\"0\"/></x>";
        }
    }
}
