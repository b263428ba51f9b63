/*
 * Stores the user tags from each received UserTags reply into the XmppTag object for this context.
 * It copies nickname, sex, language, country, province, city and other one field at a time, and
 * broadcasts nothing.
 */
package org.weldania.lib.xmpp.packets.iq;

import android.content.Context;

import org.weldania.lib.xmpp.packets.XmppTag;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

public class QueryUserTagPacketListener implements PacketListener {
	private Context m_context;

	public QueryUserTagPacketListener(Context context) {
		m_context = context;
	}

	public void processPacket(Packet packet) {
		// The cast throws ClassCastException for any packet that is not a UserTags.
		final UserTags tagsEntity = (UserTags) packet;
		XmppTag.getInstance(m_context).setTagNickname(tagsEntity.getNickname());
		XmppTag.getInstance(m_context).setTagSex(tagsEntity.getSex());
		XmppTag.getInstance(m_context).setTagLanguage(tagsEntity.getLanguage());
		XmppTag.getInstance(m_context).setTagCountry(tagsEntity.getCountry());
		XmppTag.getInstance(m_context).setTagProvince(tagsEntity.getProvince());
		XmppTag.getInstance(m_context).setTagCity(tagsEntity.getCity());
		XmppTag.getInstance(m_context).setTagOther(tagsEntity.getOther());		
	}
}
