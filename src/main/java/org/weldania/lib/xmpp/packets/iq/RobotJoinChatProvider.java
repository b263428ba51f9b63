/*
 * Parses a robot-join-chat2 IQ into a RobotJoinChat. It takes workgroupname and welcometext from
 * the start tag the parser sits on, then walks forward adding a QuestionItem for each item element
 * until the closing robot-join-chat2 tag.
 */
package org.weldania.lib.xmpp.packets.iq;

import java.util.ArrayList;

import org.weldania.lib.utils.utils.CSLog;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 *	机器人接入
 *
 */
public class RobotJoinChatProvider implements IQProvider {

    public RobotJoinChatProvider() {

    }

    /*
  robot-join-chat2
  workgroupname
  welcometext
  item: id, question
  */
    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
    	CSLog.d(parser.toString());
    	
    	RobotJoinChat robotJoinChat = new RobotJoinChat();
    	// These attributes must be read before parser.next() moves off the start tag.
    	robotJoinChat.setWorkgroupname(parser.getAttributeValue(null, "workgroupname"));
        robotJoinChat.setWelcometext(parser.getAttributeValue(null, "welcometext"));
        
        ArrayList<QuestionItem> items = new ArrayList<QuestionItem>();
        boolean done = false;
        while (!done) {
          int eventType = parser.next();
          if (eventType == XmlPullParser.START_TAG) {
            // Items are kept in document order; a missing id or question becomes null.
            if (parser.getName().equals("item")){
            	QuestionItem question = new QuestionItem();
            	question.setQid(parser.getAttributeValue("", "id"));
            	question.setQuestion(parser.getAttributeValue("", "question"));
            	items.add(question);
            }
          } else if (eventType == XmlPullParser.END_TAG) {
            if (parser.getName().equals("robot-join-chat2"))
              done = true;
          }
        }
        
        // The list stays empty when no item element appears.
        robotJoinChat.setItems(items);
        return robotJoinChat;
    }
}
