/*
 * Forwards each RobotJoinChat it receives to the app as an Android broadcast whose action marks a
 * robot join chat response.
 */
package org.weldania.lib.xmpp.packets.iq;

import android.content.Context;
import android.content.Intent;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

public class RobotJoinChatPacketListener implements PacketListener {
	private Context m_context;

	public RobotJoinChatPacketListener(Context context) {
		m_context = context;
	}

	public void processPacket(Packet packet) {
		final RobotJoinChat robotjoinchat = (RobotJoinChat) packet;
		Intent robotjoinchatIntent = new Intent("com.appkefu.lib.action.KEFU_ROBOT_JOIN_CHAT_RESPONSE");
		// The other two robot listeners use this same robot key; only the action differs.
		robotjoinchatIntent.putExtra("robot", robotjoinchat);
		m_context.sendBroadcast(robotjoinchatIntent);
	}
}
