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
    public IQ parseIQ(XmlPullParser paramXmlPullParser) throws Exception {
    	// Returned as is, with all fields unset, if no item element appears before the end tag.
    	UserTags tagsEntity = new UserTags();
        boolean done = false;
        // Reads until the closing query-user-tag2. Other elements and text are skipped.
        while (!done) {
          int eventType = paramXmlPullParser.next();
          if (eventType == XmlPullParser.START_TAG) {
            // Each item start tag sets all seven fields again. With several items, only the last
            // item's values remain.
            if (paramXmlPullParser.getName().equals("item")){
              tagsEntity.setNickname(paramXmlPullParser.getAttributeValue("", "nickname"));
              tagsEntity.setSex(paramXmlPullParser.getAttributeValue("", "sex"));
              tagsEntity.setLanguage(paramXmlPullParser.getAttributeValue("", "language"));
              tagsEntity.setCity(paramXmlPullParser.getAttributeValue("", "city"));
              tagsEntity.setProvince(paramXmlPullParser.getAttributeValue("", "province"));
              tagsEntity.setCountry(paramXmlPullParser.getAttributeValue("", "country"));
              tagsEntity.setOther(paramXmlPullParser.getAttributeValue("", "other"));
            }
          } else if (eventType == XmlPullParser.END_TAG) {
            if (paramXmlPullParser.getName().equals("query-user-tag2"))
              done = true;
          }
        }
      return tagsEntity;
    }

}
