/*
 * Forwards each MsgPreKnow it receives to the app as an Android broadcast, with the parcelable
 * packet stored under the msgpreknow extra.
 */
package org.weldania.lib.xmpp.packets.iq;

import android.content.Context;
import android.content.Intent;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

public class MsgPreKnowPacketListener implements PacketListener {
	private Context m_context;

	public MsgPreKnowPacketListener(Context context) {
		m_context = context;
	}

	public void processPacket(Packet packet) {
		// Any packet that is not a MsgPreKnow throws ClassCastException here.
		final MsgPreKnow msgpreknow = (MsgPreKnow) packet;
		Intent msgpreknowIntent = new Intent("com.appkefu.lib.action.MSG_PRE_KNOW");
		msgpreknowIntent.putExtra("msgpreknow", msgpreknow);
		m_context.sendBroadcast(msgpreknowIntent);
	}
}
