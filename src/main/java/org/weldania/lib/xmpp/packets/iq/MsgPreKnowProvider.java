/*
 * Builds a MsgPreKnow from an incoming IQ element by reading just its agentjid attribute, without
 * advancing the parser.
 */
package org.weldania.lib.xmpp.packets.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class MsgPreKnowProvider implements IQProvider {

    public MsgPreKnowProvider() {
    	
    }

    /**
     *  发送消息前得到的IQ包，读取属性 agentjid
     */
    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
    	MsgPreKnow msgPreKnow = new MsgPreKnow();  
    	// An absent attribute leaves the value null.
    	msgPreKnow.setM_agentjid(parser.getAttributeValue(null, "agentjid"));
    	return msgPreKnow;
    }

}
