package org.weldania.lib.xmpp.packets;

import android.content.Context;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;
import org.weldania.lib.utils.utils.CSSettingsManager;

/**
 * Handles group chat messages. A room message comes from room@conference/nickname, and since
 * XmppMuc joins every room with the username as nickname, the resource is the sender's username.
 * The room echoes the user's own messages back; those are dropped, as they were stored when sent.
 */
public class MUCChatPacketListener extends ChatPacketListener {

    public MUCChatPacketListener(Context context) {
        super(context);
    }

    @Override
    public void processPacket(Packet packet) {
        // Registered with a groupchat MessageTypeFilter, so only Message packets arrive here.
        Message message = (Message) packet;
        String roomname = StringUtils.parseName(message.getFrom());
        String senderusername = StringUtils.parseResource(message.getFrom());

        if (senderusername.equals(CSSettingsManager.getInstance(m_context).getUsername())) {
            return;
        }
        handleMessage(message, roomname, senderusername, senderusername, "groupchat");
    }
}
