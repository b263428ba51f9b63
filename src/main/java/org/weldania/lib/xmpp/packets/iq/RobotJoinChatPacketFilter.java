package org.weldania.lib.xmpp.packets.iq;

import org.weldania.lib.xmpp.smack.filter.PacketFilter;
import org.weldania.lib.xmpp.smack.packet.Packet;

public class RobotJoinChatPacketFilter implements PacketFilter{

	@Override
	public boolean accept(Packet paramPacket) {
		return paramPacket instanceof RobotJoinChat;
	}

}
