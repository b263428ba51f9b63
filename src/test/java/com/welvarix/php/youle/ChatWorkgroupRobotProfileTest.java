/*
 * Drives the chat SDK against the XMPP server and chat host kept in ChatTestSupport, checking
 * three flows from the SDK's calls to what the server records: the workgroup from queue to rating,
 * the robot FAQ, and the profile and user tags. Each test first puts its data on the server side
 * (agents, an FAQ, a backend user), then calls SDK APIs and waits for the broadcasts or events
 * they produce. The tests share the static xmpp and chatHost objects, so each one uses its own
 * keys (kefu5, kefu6, member7, visitor5).
 */
package com.welvarix.php.youle;

import android.content.Intent;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.weldania.lib.utils.apis.CSDBApis;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.event.CSRobotResultEvent;
import org.weldania.lib.utils.pojo.CSRobot;
import org.weldania.lib.utils.event.CSQueryQy021ProfileEvent;
import org.weldania.lib.utils.event.QueryProfileResultEvent;
import org.weldania.lib.utils.event.UpdateResultEvent;
import org.weldania.lib.utils.pojo.CSProfile;
import org.weldania.lib.utils.pojo.Qy021Userinfo;
import org.weldania.lib.utils.service.Qy021Service;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.CSUtils;
import org.weldania.lib.xmpp.service.CSMainService;
import org.weldania.lib.xmpp.utils.CSXConst;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.ui.apis.CSUIApis;

import backend.BackendStandIn;
import backend.ChatApis;

import java.util.Arrays;

import static com.welvarix.php.youle.ChatTestSupport.chatLogIn;
import static com.welvarix.php.youle.ChatTestSupport.waitWithService;
import static com.welvarix.php.youle.ChatTestSupport.xmpp;
import static com.welvarix.php.youle.MineTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Chat SDK: the workgroup's queue and agents, the robot's FAQ, the profile and the user tags. */
@RunWith(RobolectricTestRunner.class)
public class ChatWorkgroupRobotProfileTest extends ChatTest {

    /**
     * Broadcast actions the SDK sends for each workgroup step; the Broadcasts listener is created
     * before the first call, so none of these intents can arrive before it listens.
     */
    private static final String ONLINE = "com.appkefu.lib.action.XMPP.WORKGROUP_ONLINESTATUS";
    private static final String QUEUE = "com.appkefu.lib.action.XMPP.WORKGROUP_QUEUESTATUS_RECEIVED";
    private static final String JOINED = "com.appkefu.lib.action.KEFU_JOIN_CHAT_SESSION_RESPONSE";
    private static final String ACCEPTED = "com.appkefu.lib.action.KEFU_ACCEPT_CHAT_SESSION";
    private static final String TRANSFERRED = "com.appkefu.lib.action.WORKGROUP_TRANSFERCHAT_AGENTINFO";
    private static final String CLOSED = "com.appkefu.lib.action.WORKGROUP_CLOSE_SESSION";
    private static final String RATE = "com.appkefu.lib.action.XMPP.WORKGROUP_REQUEST_RATE";

    @Test
    public void theWorkgroupQueuesTheVisitorAnAgentTakesTransfersClosesAndIsRated() throws Exception {
        // kefu5's only agent is agent5, so the join must be answered by agent5; agent6 gets the
        // visitor later through the server's transfer.
        xmpp.services.agents.put("kefu5", Arrays.asList("agent5"));
        // Created before the try, so the finally block closes its connection whichever assertion
        // fails.
        ChatTestSupport.Agent agent6 = new ChatTestSupport.Agent("agent6");
        try {
            chatLogIn("visitor5");
            ChatTestSupport.Broadcasts broadcasts = new ChatTestSupport.Broadcasts(ONLINE, QUEUE, JOINED, ACCEPTED,
                    TRANSFERRED, CLOSED, RATE);
            CSXAPIs.checkKeFuIsOnlineAsync("kefu5", app());
            Intent online = broadcasts.await(ONLINE);
            assertEquals("kefu5", online.getStringExtra("from"));
            assertEquals("online", online.getStringExtra("onlinestatus"));

            CSXAPIs.joinChatSession("kefu5", app());
            assertEquals("0", broadcasts.await(QUEUE).getStringExtra("position"));
            Intent joined = broadcasts.await(JOINED);
            assertEquals("agent5", joined.getStringExtra("agent"));
            // The session id from the join response is reused for the stored message, both ratings
            // and leaving the chat.
            String session = joined.getStringExtra("sessionid");
            assertEquals("agent5", broadcasts.await(ACCEPTED).getStringExtra("agent"));

            String visitor = "visitor5@" + xmpp.domain;
            // The server moves the visitor's session to agent6, and the SDK reports the new
            // agent's name together with the workgroup.
            xmpp.services.transfer(visitor, "agent6");
            Intent transferred = broadcasts.await(TRANSFERRED);
            assertEquals("agent6", transferred.getStringExtra("agentname"));
            assertEquals("kefu5", transferred.getStringExtra("workgroupname"));
            // The message is saved locally first, and the msgid this returns is then passed to
            // sendWorkgroupMessage.
            String msgid = CSDBApis.addTextMessage(session, "kefu5", "visitor5", "visitor5", null, "转过来了吗？",
                    "workgroup", 1, 1, 0, app());
            CSXAPIs.sendWorkgroupMessage("kefu5", "转过来了吗？", "agent6", msgid, session, "txt", app());
            assertEquals("转过来了吗？", agent6.next().getBody());

            xmpp.services.closeSession(visitor);
            assertEquals("agent6", broadcasts.await(CLOSED).getStringExtra("agent"));
            assertEquals("agent6", broadcasts.await(RATE).getStringExtra("agent"));
            // The two rating calls are recorded differently: rateAgent5 keeps the bare agent name,
            // while rateAgent keeps the agent's full JID, as the expected list shows.
            CSXAPIs.rateAgent5("kefu5", session, "visitor5", "agent6", "5", "很满意", app());
            CSXAPIs.rateAgent("kefu5", "agent6", "4", "还行", app());
            // Ratings reach the server asynchronously, so the list is compared only after both
            // entries have arrived.
            waitWithService("the ratings", () -> xmpp.services.ratings.size() == 2);
            assertEquals(Arrays.asList("kefu5:agent6:5:很满意", "kefu5:agent6@" + xmpp.domain + ":4:还行"),
                    xmpp.services.ratings);

            // Leaving sends agent6 a message whose body is "leavechat" and whose subject is the
            // visitor's full JID with the chatsdk resource.
            CSXAPIs.leaveChatSession("kefu5", "agent6", session, app());
            Message left = agent6.next();
            assertEquals("leavechat", left.getBody());
            assertEquals(visitor + "/chatsdk", left.getSubject());

            // The server stores the left message as workgroup, phone, text and the final "1",
            // joined by colons.
            CSUIApis.leaveMessage(app(), "kefu5", "13800138000", "请明天回电", "1");
            waitWithService("the left message", () -> !xmpp.services.leftMessages.isEmpty());
            assertEquals("kefu5:13800138000:请明天回电:1", xmpp.services.leftMessages.get(0));
        } finally {
            agent6.close();
        }
    }

    /**
     * Waits until exactly count robot results have been posted and returns the newest one; callers
     * must pass 1, 2 and so on in order, because a count already passed never matches and the wait
     * fails.
     */
    private static CSRobot robotAnswer(ChatTestSupport.Events events, int count) {
        waitWithService("the robot's answer " + count, () -> events.of(CSRobotResultEvent.class).size() == count);
        return events.of(CSRobotResultEvent.class).get(count - 1).getRobot();
    }

    @Test
    public void theRobotWelcomesWithItsQuestionsAndAnswersTheOnePicked() {
        // The FAQ for kefu6 is a welcome text followed by id, question and answer triples, here
        // with ids "11" and "12".
        ChatTestSupport.chatHost.faqs.put("kefu6", new ChatApis.Faq("您好，我是小薇，请选择您的问题：",
                "11", "怎么充值？", "在钱包页面点击快速存款即可。", "12", "怎么提款？", "绑定银行卡后在钱包页面申请提款。"));
        // Points the app's HTTP calls at the chat backend, so robotJoin and robotQueryById reach
        // this FAQ.
        MineTestSupport.pointAppAt(ChatTestSupport.backend);
        ChatTestSupport.Events events = new ChatTestSupport.Events();

        CSHttpApis.robotJoin("kefu6");
        CSRobot welcome = robotAnswer(events, 1);
        assertEquals("您好，我是小薇，请选择您的问题：", welcome.getWelcome());
        assertEquals(2, welcome.getItems().size());
        assertEquals("12", welcome.getItems().get(1).getId());
        assertEquals("怎么提款？", welcome.getItems().get(1).getQuestion());

        // Querying by the second item's id ("12") returns its answer in the welcome field of the
        // second robot result.
        CSHttpApis.robotQueryById(welcome.getItems().get(1).getId());
        assertEquals("绑定银行卡后在钱包页面申请提款。", robotAnswer(events, 2).getWelcome());
    }

    @Test
    public void theChatProfileIsReadAndUpdatedAndTheUserTagsComeBackAtTheNextLogin() throws Exception {
        // The alias 七号 is set on the backend user before the chat login, and getProfile returns it
        // as the nickname.
        BackendStandIn.User member = MineTestSupport.logIn(ChatTestSupport.backend, "member7", "secret77", "AGENT");
        member.aliasName = "七号";
        chatLogIn("member7");
        ChatTestSupport.Events events = new ChatTestSupport.Events();

        CSHttpApis.getProfile("member7");
        CSProfile profile = events.await(QueryProfileResultEvent.class, 1).getProfile();
        assertEquals("七号", profile.getNickname());
        CSSettingsManager settings = CSSettingsManager.getInstance(app());
        // The fetched profile is loaded into the settings first, so updateProfile sends that
        // profile with only the signature changed.
        settings.setProfile(profile);
        settings.setSignature("有问题找我");
        settings.updateProfile();
        assertTrue(events.await(UpdateResultEvent.class, 1).mUpdateResult);
        CSHttpApis.getProfile("member7");
        // Index 2 is awaited because the first QueryProfileResultEvent is still in the collected
        // events.
        assertEquals("有问题找我", events.await(QueryProfileResultEvent.class, 2).getProfile().getSignature());

        Qy021Service.getUserinfo(CSUtils.getAppKey(app()), "member7");
        Qy021Userinfo standing = events.await(CSQueryQy021ProfileEvent.class, 1).getUserinfo();
        // A backend user logged in with the role "AGENT" reads back as ROLE_PROXY.
        assertEquals(CSConst.ROLE_PROXY, standing.getData().getRole());

        // The tag intent is handed straight to the service handler; the server keeps tags per full
        // JID.
        Intent tag = new Intent("com.appkefu.lib.action.SET_USER_TAG_NICKNAME");
        tag.putExtra(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME, "小七");
        CSMainService.sendToServiceHandler(tag);
        String jid = "member7@" + xmpp.domain;
        waitWithService("the nickname tag", () -> xmpp.services.tags.containsKey(jid)
                && "小七".equals(xmpp.services.tags.get(jid).get("nickname")));

        // After the chat is stopped and logged in again, the settings' nickname must come from the
        // tags the server kept.
        ChatTestSupport.stopChat();
        chatLogIn("member7");
        waitWithService("the tags read back", () -> "小七".equals(CSSettingsManager.getInstance(app()).getNickname()));
    }
}
