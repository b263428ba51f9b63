/*
 * Parses a robot-query-answer-bymsg2 IQ into a RobotQueryAnswerBymsg. It takes workgroupname from
 * the start tag the parser sits on, then walks forward adding a QuestionItem for each item element
 * until the closing robot-query-answer-bymsg2 tag.
 */
package org.weldania.lib.xmpp.packets.iq;

import java.util.ArrayList;

import org.weldania.lib.utils.utils.CSLog;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 *	自助问答接口
 *
 */
public class RobotQueryAnswerBymsgProvider implements IQProvider {

    public RobotQueryAnswerBymsgProvider() {
    	
    }

    /*
	  robot-query-answer-bymsg2
	  workgroupname
	  item: id, question
    */
    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
    	CSLog.d(parser.toString());
    	
    	RobotQueryAnswerBymsg robotQueryAnswerBymsg = new RobotQueryAnswerBymsg();  
    	// Read before parser.next(), while the parser is still on the start tag that carries the
    	// attribute.
    	robotQueryAnswerBymsg.setWorkgroupname(parser.getAttributeValue(null, "workgroupname"));
    	
    	ArrayList<QuestionItem> items = new ArrayList<QuestionItem>();
        boolean done = false;
        while (!done) {
          int eventType = parser.next();
          if (eventType == XmlPullParser.START_TAG) {
            // Nested item tags are collected in document order; missing attributes give null
            // fields.
            if (parser.getName().equals("item")){
            	QuestionItem question = new QuestionItem();
            	question.setQid(parser.getAttributeValue("", "id"));
            	question.setQuestion(parser.getAttributeValue("", "question"));
            	items.add(question);
            }
          } else if (eventType == XmlPullParser.END_TAG) {
            // No other end tag stops the loop, so item end tags are simply passed over.
            if (parser.getName().equals("robot-query-answer-bymsg2"))
              done = true;
          }
        }
        
        robotQueryAnswerBymsg.setItems(items);
        return robotQueryAnswerBymsg;
    }
}
