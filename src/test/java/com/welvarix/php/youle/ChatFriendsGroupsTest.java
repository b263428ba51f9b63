package com.welvarix.php.youle;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.weldania.lib.utils.apis.CSDBApis;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.event.QueryGroupResultEvent;
import org.weldania.lib.utils.event.QueryNotificationResultEvent;
import org.weldania.lib.utils.pojo.CSMessage;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.lib.xmpp.event.MessageReceivedEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.welvarix.php.youle.ChatTestSupport.chatHost;
import static com.welvarix.php.youle.ChatTestSupport.chatLogIn;
import static com.welvarix.php.youle.ChatTestSupport.waitWithService;
import static com.welvarix.php.youle.ChatTestSupport.xmpp;
import static com.welvarix.php.youle.MineTestSupport.app;
import static org.junit.Assert.assertEquals;

/** Chat SDK: group chat, groups, notifications (friends: ChatContactsScreenTest). */
@RunWith(RobolectricTestRunner.class)
public class ChatFriendsGroupsTest extends ChatTest {

    @Test
    public void groupChatGoesThroughTheRoomAndGroupsAndNotificationsAreListed() throws Exception {
        ChatTestSupport.Agent agent = new ChatTestSupport.Agent("agent8");
        try {
            MultiUserChat room = new MultiUserChat(agent.connection, "vipgroup@conference." + xmpp.domain);
            room.join("agent8");
            // Registers vipgroup with both members on the chat host before the SDK queries its
            // groups further down.
            chatHost.groups.put("vipgroup", Arrays.asList("agent8", "eve8"));

            chatLogIn("eve8");
            ChatTestSupport.Events events = new ChatTestSupport.Events();
            CSXAPIs.joinGroup("vipgroup", app());
            // The room counts two occupants only once eve8 has really joined, so the message sent
            // next cannot reach a room the SDK is still entering.
            waitWithService("eve8 in the room", () -> room.getOccupantsCount() == 2);

            CSXAPIs.sendGroupChatMessage("vipgroup", "eve8", "大家好", "group-1", "txt", app());
            Message hello;
            do {
                hello = room.nextMessage(30000); // the room's subject comes first, without a body
            } while (hello != null && hello.getBody() == null);
            assertEquals("大家好", hello.getBody());
            // The sender shows as the room's JID with eve8's nickname as its resource.
            assertEquals("vipgroup@conference." + xmpp.domain + "/eve8", hello.getFrom());

            room.sendMessage("欢迎加入");
            // Count 1 returns the first MessageReceivedEvent: the counterpart is the room name and
            // the sender is the agent's nickname.
            CSMessage welcome = events.await(MessageReceivedEvent.class, 1).csMessage;
            assertEquals("欢迎加入", welcome.getContent());
            assertEquals("vipgroup", welcome.getCounterpartusername());
            assertEquals("agent8", welcome.getSenderusername());
            // The same message is read back from the SDK's database under the groupchat
            // conversation type.
            assertEquals("欢迎加入", CSDBApis.getMessages("vipgroup", "groupchat", 0, 5, app()).get(0).getContent());

            CSHttpApis.getGroups("eve8");
            assertEquals("vipgroup", events.await(QueryGroupResultEvent.class, 1).mGroupList.get(0).getGroupname());

            Map<String, String> notice = new LinkedHashMap<>();
            notice.put("id", "1");
            notice.put("title", "维护通知");
            notice.put("from", "system");
            notice.put("description", "今晚两点维护一小时");
            notice.put("status", "0");
            // LinkedHashMap keeps the fields in the order they were put; the notification is
            // stored for eve8 before the query.
            chatHost.notifications.put("eve8", Collections.singletonList(notice));
            CSHttpApis.getNotifications("eve8");
            assertEquals("维护通知", events.await(QueryNotificationResultEvent.class, 1).mNotifications.get(0).getTitle());
        } finally {
            agent.close();
        }
    }
}
