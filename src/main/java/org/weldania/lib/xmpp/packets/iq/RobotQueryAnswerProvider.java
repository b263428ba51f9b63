/*
 * Parses a robot-query-answer IQ into a RobotQueryAnswer. Workgroupname, questionid and answertext
 * come from the start tag the parser sits on, then each item element inside adds a QuestionItem
 * until the closing robot-query-answer tag.
 */
package org.weldania.lib.xmpp.packets.iq;

import java.util.ArrayList;

import org.weldania.lib.utils.utils.CSLog;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 *	关键字提取接口
 *
 */
public class RobotQueryAnswerProvider implements IQProvider {

    public RobotQueryAnswerProvider() {
    	
    }

    /*
	  robot-query-answer
	  workgroupname, questionid, answertext
	  item: id, question
    */
    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
    	CSLog.d(parser.toString());
    	
    	RobotQueryAnswer robotQueryAnswer = new RobotQueryAnswer();  
    	// All three attributes are read before parser.next() moves off the start tag; any that are
    	// absent become null.
    	robotQueryAnswer.setWorkgroupname(parser.getAttributeValue(null, "workgroupname"));
    	robotQueryAnswer.setQuestionid(parser.getAttributeValue(null, "questionid"));
    	robotQueryAnswer.setAnswertext(parser.getAttributeValue(null, "answertext"));
    	
    	ArrayList<QuestionItem> items = new ArrayList<QuestionItem>();
        boolean done = false;
        while (!done) {
          int eventType = parser.next();
          if (eventType == XmlPullParser.START_TAG) {
            // For example, two item tags with ids 1 and 2 give a two-entry list in that order; a
            // missing id or question becomes null.
            if (parser.getName().equals("item")){
            	QuestionItem question = new QuestionItem();
            	question.setQid(parser.getAttributeValue("", "id"));
            	question.setQuestion(parser.getAttributeValue("", "question"));
            	items.add(question);
            }
          } else if (eventType == XmlPullParser.END_TAG) {
            if (parser.getName().equals("robot-query-answer"))
              done = true;
          }
        }
        
        robotQueryAnswer.setItems(items);
        return robotQueryAnswer;
    }
}
