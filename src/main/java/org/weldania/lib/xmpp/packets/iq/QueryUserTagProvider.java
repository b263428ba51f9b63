/*
 * Builds a UserTags from a query-user-tag2 reply by stepping the parser forward and copying the
 * item element's attributes.
 */
package org.weldania.lib.xmpp.packets.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * 获取用户标签IQ响应
 * 用户标签：nickname、province、other、city、country、language、sex
 */
public class QueryUserTagProvider implements IQProvider{

    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
    	UserTags tagsEntity = new UserTags();
        boolean done = false;
        // The loop stops only at the query-user-tag2 end tag, leaving the parser there; end tags
        // such as item's are passed over.
        while (!done) {
          int eventType = parser.next();
          if (eventType == XmlPullParser.START_TAG) {
            // Every item tag overwrites all seven fields, so with several items only the last
            // one's values remain; a missing attribute sets its field to null.
            if (parser.getName().equals("item")){
              tagsEntity.setNickname(parser.getAttributeValue("", "nickname"));
              tagsEntity.setSex(parser.getAttributeValue("", "sex"));
              tagsEntity.setLanguage(parser.getAttributeValue("", "language"));
              tagsEntity.setCity(parser.getAttributeValue("", "city"));
              tagsEntity.setProvince(parser.getAttributeValue("", "province"));
              tagsEntity.setCountry(parser.getAttributeValue("", "country"));
              tagsEntity.setOther(parser.getAttributeValue("", "other"));
            }
          } else if (eventType == XmlPullParser.END_TAG) {
            if (parser.getName().equals("query-user-tag2"))
              done = true;
          }
        }
      return tagsEntity;
    }

}
