/*
 * Forwards each RobotQueryAnswer it receives to the app as an Android broadcast whose action marks
 * a robot answer response, with the packet under the robot extra.
 */
package org.weldania.lib.xmpp.packets.iq;

import android.content.Context;
import android.content.Intent;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

public class RobotQueryAnswerPacketListener implements PacketListener {
	private Context m_context;

	public RobotQueryAnswerPacketListener(Context context) {
		m_context = context;
	}

	public void processPacket(Packet packet) {
		// Any other packet type throws ClassCastException here.
		final RobotQueryAnswer robotqueryanswer = (RobotQueryAnswer) packet;
		Intent robotqueryanswerIntent = new Intent("com.appkefu.lib.action.KEFU_ROBOT_QUERY_ANSWER_RESPONSE");
		robotqueryanswerIntent.putExtra("robot", robotqueryanswer);
		m_context.sendBroadcast(robotqueryanswerIntent);
	}
}
