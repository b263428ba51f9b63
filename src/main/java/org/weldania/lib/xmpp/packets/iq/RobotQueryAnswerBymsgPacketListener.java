/*
 * Forwards each RobotQueryAnswerBymsg it receives to the app as an Android broadcast whose action
 * marks a by-message answer response, with the packet under the robot extra.
 */
package org.weldania.lib.xmpp.packets.iq;

import android.content.Context;
import android.content.Intent;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

public class RobotQueryAnswerBymsgPacketListener implements PacketListener {
	private Context m_context;

	public RobotQueryAnswerBymsgPacketListener(Context context) {
		m_context = context;
	}

	public void processPacket(Packet packet) {
		// Any packet other than a RobotQueryAnswerBymsg throws ClassCastException here.
		final RobotQueryAnswerBymsg robotqueryanswerbymsg = (RobotQueryAnswerBymsg) packet;
		Intent robotqueryanswerbymsgIntent = new Intent("com.appkefu.lib.action.KEFU_ROBOT_QUERY_ANSWER_BYMSG_RESPONSE");
		robotqueryanswerbymsgIntent.putExtra("robot", robotqueryanswerbymsg);
		m_context.sendBroadcast(robotqueryanswerbymsgIntent);
	}
}
