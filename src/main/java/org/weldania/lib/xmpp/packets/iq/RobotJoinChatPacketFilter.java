/*
 * Admits only packets that are RobotJoinChat instances and rejects every other packet type.
 */
package org.weldania.lib.xmpp.packets.iq;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

public class RobotJoinChatPacketFilter implements PacketFilter{

	@Override
	public boolean accept(Packet packet) {
		return packet instanceof RobotJoinChat;
	}

}
