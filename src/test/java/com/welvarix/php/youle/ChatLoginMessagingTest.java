package com.welvarix.php.youle;

import android.content.Intent;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.CustomerServiceActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.apis.CSDBApis;
import org.weldania.lib.utils.apis.CSHttpApis;
import org.weldania.lib.utils.event.CSMsgAckEvent;
import org.weldania.lib.utils.event.UploadResultEvent;
import org.weldania.lib.utils.pojo.CSMessage;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.KFFileUtils;
import org.weldania.lib.xmpp.event.MessageReceivedEvent;
import org.weldania.lib.xmpp.utils.CSXConst;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import org.weldania.lib.xmpp.apis.CSXAPIs;

import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.ChatTestSupport.backend;
import static com.welvarix.php.youle.ChatTestSupport.waitWithService;
import static com.welvarix.php.youle.MineTestSupport.app;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.pointAppAt;
import static com.welvarix.php.youle.MineTestSupport.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat SDK: log in to the chat server and out, send, receive (history: CustomerServiceChatTest). */
@RunWith(RobolectricTestRunner.class)
public class ChatLoginMessagingTest extends ChatTest {

    @Test
    public void weiKeFuConnectsAndLogsTheMemberInToTheChatServerAndTheAppsLogoutLogsOut() throws Exception {
        pointAppAt(backend);
        logIn(backend, "chatter1", "secret88", "MONEY_CUSTOMER");
        new SPUtils(app()).putBoolean("popAnnouncementShowed", true);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_title_menu_ib);
        CustomerServiceActivity screen = next(main, CustomerServiceActivity.class);
        // The connection is reported by an implicit broadcast to a receiver in the manifest, which a
        // phone delivers only while the app targets 25 (before 26).
        assertEquals(25, app().getApplicationInfo().targetSdkVersion);
        click(screen, R.id.cs_weikefu_tv);
        Intent[] chat = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found, since a lambda
        // captures only effectively final locals; each poll also runs the started services, so the
        // SDK connects meanwhile.
        waitWithService("the chat screen", () -> (chat[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // The started screen is the SDK's MainActivity in org.weldania.ui, not the app's class of
        // the same simple name, so the full name is compared.
        assertEquals(org.weldania.ui.MainActivity.class.getName(), chat[0].getComponent().getClassName());
        assertTrue(CSXAPIs.isConnected());
        assertEquals("chatter1", CSXAPIs.getUsername(app()));
        // Matches the from attribute of a stanza sent with the SDK's chatsdk resource, as it
        // appears in the text the server's services recorded.
        String jid = "from=\"chatter1@" + ChatTestSupport.xmpp.domain + "/chatsdk\"";
        waitWithService("the chat server's word from chatter1", () -> ChatTestSupport.xmpp.services.received.toString().contains(jid));

        screen.finish();
        click(main, R.id.home_title_logout_ib);
        // After the app's logout button, the SDK must drop its connection and its settings must
        // keep an empty username.
        waitWithService("the chat logout", () -> !CSXAPIs.isConnected());
        assertEquals("", CSSettingsManager.getInstance(app()).getUsername());
    }

    @Test
    public void aMemberWhoseChatAccountExistsIsRefusedRegistrationAndLogsInWithIt() throws Exception {
        // The Agent constructor registers chatter5 in band with that password, or finds it already
        // registered, and is closed at once so only the account is left behind.
        ChatTestSupport.Agent earlier = new ChatTestSupport.Agent("chatter5", "appkefu");
        earlier.close();
        ChatTestSupport.chatLogIn("chatter5");
        assertEquals("chatter5", CSXAPIs.getUsername(app()));
    }

    /** The visitor (logged in) joins the workgroup, which the agent takes; returns the session id. */
    private static String joinWorkgroup(String workgroup, String visitor) {
        // The visitor must already be logged in; the wait polls the server's sessions, keyed by
        // bare JID, until an agent has taken this visitor.
        CSXAPIs.joinChatSession(workgroup, app());
        String jid = visitor + "@" + ChatTestSupport.xmpp.domain;
        waitWithService("the agent taking " + visitor, () -> ChatTestSupport.xmpp.services.sessions.containsKey(jid));
        return ChatTestSupport.xmpp.services.sessions.get(jid).id;
    }

    private static String ext(Message message, String name) {
        DefaultPacketExtension ext = (DefaultPacketExtension) message.getExtension(
                CSXConst.CHATSDK_MESSAGE_EXTINFO, CSXConst.CHATSDK_MSG_EXTINFO_NAMESPACE);
        // Null when the message carries no SDK extension; otherwise the named value, which may
        // itself be null.
        return ext == null ? null : ext.getValue(name);
    }

    /** The agent answers the visitor through the workgroup. */
    private static Message answer(ChatTestSupport.Agent agent, String workgroup, String visitor, String type, String body) {
        // Addressed to the workgroup's JID, for example kefu3@workgroup.<domain>, rather than
        // straight to the visitor.
        Message message = new Message(workgroup + "@workgroup." + ChatTestSupport.xmpp.domain, Message.Type.chat);
        message.setThread("agent3");
        // The subject carries the visitor field of the session record, so joinWorkgroup must have
        // run first; without a session, get returns null and this line throws.
        message.setSubject(ChatTestSupport.xmpp.services.sessions.get(visitor + "@" + ChatTestSupport.xmpp.domain).visitor);
        message.setBody(body);
        DefaultPacketExtension ext = new DefaultPacketExtension(CSXConst.CHATSDK_MESSAGE_EXTINFO, CSXConst.CHATSDK_MSG_EXTINFO_NAMESPACE);
        ext.setValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_TYPE, type);
        // For agent3 the nickname becomes 客服agent3, the value the receiving test expects.
        ext.setValue(CSXConst.CHATSDK_MESSAGE_EXTINFO_USERNICKNAME, "客服" + agent.name);
        message.addExtension(ext);
        agent.connection.sendPacket(message);
        return message;
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File file = new File(app().getCacheDir(), name);
        // Files.write replaces any file already there with the same name.
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static String upload(ChatTestSupport.Events events, String msgid) {
        UploadResultEvent[] done = new UploadResultEvent[1];
        // Each poll rescans every UploadResultEvent and keeps the last one for this message id
        // that is not a PROGRESS report.
        waitWithService("the upload of " + msgid, () -> {
            for (UploadResultEvent e : events.of(UploadResultEvent.class)) {
                if (e.getMsgid().equals(msgid) && e.getResult() != UploadResultEvent.Result.PROGRESS) {
                    done[0] = e;
                }
            }
            return done[0] != null;
        });
        // The event's data also serves as the failure message, so a failed upload shows what the
        // SDK reported.
        assertEquals(done[0].getData(), UploadResultEvent.Result.SUCCESS, done[0].getResult());
        return done[0].getData();
    }

    @Test
    public void textImageAndVoiceGoToTheAgentOfTheWorkgroup() throws Exception {
        // The workgroup kefu2 is given agent2 on the server before the agent connects.
        ChatTestSupport.xmpp.services.agents.put("kefu2", Arrays.asList("agent2"));
        ChatTestSupport.Agent agent = new ChatTestSupport.Agent("agent2");
        try {
            ChatTestSupport.chatLogIn("sender2");
            ChatTestSupport.Events events = new ChatTestSupport.Events();
            String session = joinWorkgroup("kefu2", "sender2");

            // As the chat screen does: the message is kept as sending, then sent under its id.
            String msgid = CSDBApis.addTextMessage(session, "kefu2", "sender2", "sender2", null, "你好，我要充值",
                    "workgroup", 1, 1, 0, app());
            // The text goes out under the id the database row was stored with, so the receipt
            // below can mark that row as sent.
            CSXAPIs.sendWorkgroupMessage("kefu2", "你好，我要充值", "agent2", msgid, session, "txt", app());
            Message text = agent.next();
            assertEquals("你好，我要充值", text.getBody());
            assertEquals("txt", ext(text, CSXConst.CHATSDK_MESSAGE_EXTINFO_TYPE));
            assertEquals(session, ext(text, CSXConst.CHATSDK_MESSAGE_EXTINFO_SESSIONID));
            waitWithService("the workgroup's receipt", () -> !events.of(CSMsgAckEvent.class).isEmpty());
            // Only after the CSMsgAckEvent has arrived is the stored send status expected to be
            // success.
            assertEquals(CSConst.CHATSDK_MESSAGE_SENDSTATUS_SUCCESS, CSDBApis.getMessageSendstatusWith(msgid, app()));

            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            File picture = new File(app().getCacheDir(), "shot.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // An 8×8 bitmap compressed to PNG is uploaded under the name shot.jpg with message id
            // image-1; its URL must lie under the chat host's /files/image/.
            CSHttpApis.goUploadImage(picture.getPath(), "shot.jpg", "image-1");
            String imageUrl = upload(events, "image-1");
            assertTrue(imageUrl, imageUrl.startsWith("http://" + ChatTestSupport.chatHost.ip + "/files/image/"));
            CSXAPIs.sendWorkgroupMessage("kefu2", imageUrl, "agent2", "image-1", session, "img", app());
            Message image = agent.next();
            assertEquals(imageUrl, image.getBody());
            assertEquals("img", ext(image, CSXConst.CHATSDK_MESSAGE_EXTINFO_TYPE));

            // The bytes are not real audio; the check compares them with what the host stored
            // under the URL's path from /files/ onward, for example a URL ending
            // /files/x/rec_3.wav gives the key /files/x/rec_3.wav.
            byte[] sound = "RIFF-voice-of-three-seconds".getBytes("UTF-8");
            CSHttpApis.goUploadVoice(file("rec_3.wav", sound).getPath(), "rec_3.wav", "voice-1");
            String voiceUrl = upload(events, "voice-1");
            assertTrue(voiceUrl, voiceUrl.endsWith("rec_3.wav"));
            assertArrayEquals(sound, ChatTestSupport.chatHost.files.get(voiceUrl.substring(voiceUrl.indexOf("/files/"))));
            // The extra argument 3 is the voice length, which the agent reads back from the
            // extension.
            CSXAPIs.sendWorkgroupMessage("kefu2", voiceUrl, "agent2", "voice-1", session, "voice", "3", app());
            Message voice = agent.next();
            assertEquals(voiceUrl, voice.getBody());
            assertEquals("3", ext(voice, CSXConst.CHATSDK_MESSAGE_EXTINFO_VOICELENTH));
        } finally {
            agent.close();
        }
    }

    @Test
    public void theAgentsAnswerIsStoredAnnouncedAcknowledgedAndItsVoiceFetched() throws Exception {
        ChatTestSupport.xmpp.services.agents.put("kefu3", Arrays.asList("agent3"));
        ChatTestSupport.Agent agent = new ChatTestSupport.Agent("agent3");
        try {
            ChatTestSupport.chatLogIn("reader3");
            ChatTestSupport.Events events = new ChatTestSupport.Events();
            joinWorkgroup("kefu3", "reader3");

            // The sent message is kept so its packet id can be matched in the server's receipts.
            Message sent = answer(agent, "kefu3", "reader3", "txt", "您好，请问有什么可以帮您？");
            waitWithService("the answer", () -> !events.of(MessageReceivedEvent.class).isEmpty());
            CSMessage got = events.of(MessageReceivedEvent.class).get(0).csMessage;
            assertEquals("您好，请问有什么可以帮您？", got.getContent());
            assertEquals("kefu3", got.getCounterpartusername());
            assertEquals("agent3", got.getSenderusername());
            assertEquals("客服agent3", got.getSendernickname());
            assertEquals("workgroup", got.getConversationtype());
            assertEquals("您好，请问有什么可以帮您？", CSDBApis.getMessages("kefu3", "workgroup", 0, 5, app()).get(0).getContent());
            // The server records receipts as agent name, colon, packet id.
            waitWithService("the receipt to the agent",
                    () -> ChatTestSupport.xmpp.services.acks.contains("agent3:" + sent.getPacketID()));

            byte[] sound = "RIFF-agent-voice".getBytes("UTF-8");
            String name = "hello" + System.nanoTime() + "_2.wav"; // the device's storage outlives a run
            // The chat host serves the bytes at that path, and the answer's body is the full URL
            // to them.
            ChatTestSupport.chatHost.files.put("/files/voice/" + name, sound);
            answer(agent, "kefu3", "reader3", "voice", "http://" + ChatTestSupport.chatHost.ip + "/files/voice/" + name);
            File kept = new File(KFFileUtils.getVoiceWritePath(name));
            // Waits until the downloaded file has all 16 bytes of the sound.
            waitWithService("the voice file", () -> kept.length() == sound.length);
            assertArrayEquals(sound, Files.readAllBytes(kept.toPath()));
            kept.delete();
            // The name ends in _2.wav and answer sends no voice-length value; the second received
            // event must report 2.
            assertEquals("2", events.of(MessageReceivedEvent.class).get(1).csMessage.getVoicelength());
        } finally {
            // Closing the agent in finally cancels its collector and disconnects it even when an
            // assertion fails.
            agent.close();
        }
    }
}
