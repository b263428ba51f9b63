/*
 * Robolectric UI tests for the chat SDK's screens in MainActivity and StartChatActivity, with
 * agents as separate XMPP connections and the chat host serving HTTP, both from ChatTestSupport.
 * Each test opens the chat as a member through openChat and reaches a conversation, a workgroup
 * chat or the robot chat. It then drives views by clicks, text and reflection, and checks what the
 * agent received, what the host recorded or what the screen shows. Helpers find rows and views by
 * their shown text, trigger SwipeRefreshLayout pulls by calling the layout's listener, and idle
 * the main looper so that posted UI work runs before the assertions. Replies arrive from other
 * threads, so waits go through waitWithService.
 */
package com.welvarix.php.youle;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.MotionEvent;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.widget.GridView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import backend.ChatApis;
import org.weldania.lib.utils.apis.CSDBApis;
import org.weldania.lib.utils.recorder.AndroidAudioRecorder;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.youle.R;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.ui.MainActivity;
import org.weldania.ui.StartChatActivity;
import org.weldania.lib.utils.pojo.CSMessage;
import org.weldania.ui.apis.CSUIApis;
import org.weldania.ui.fragments.first.ChatFragment;
import org.weldania.ui.fragments.view.BottomBar;

import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.ChatTestSupport.waitWithService;
import static com.welvarix.php.youle.MineTestSupport.app;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.screen;
import static com.welvarix.php.youle.MineTestSupport.start;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer-service chat UI jobs: open the chat, chat with an agent, conversations, profile. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceChatTest extends ChatTest {

    /**
     * Clicks the bottom bar child at that index; the tests use 0 for the conversations (会话) tab
     * and 2 for the profile tab.
     */
    private static void tab(MainActivity main, int position) {
        BottomBar bar = (BottomBar) main.findViewById(R.id.bottomBar);
        click(bar.getChildAt(position));
    }

    @Test
    public void aMessageFromAnAgentShowsInTheConversationsAndIsAnswered() throws Exception {
        // Created before the try, so the finally block closes the agent's connection whichever
        // step fails.
        ChatTestSupport.Agent agent = new ChatTestSupport.Agent("agent31");
        try {
            MainActivity main = openChat("chatter3");
            tab(main, 0);
            RecyclerView list = (RecyclerView) main.findViewById(R.id.chatsdk_recycler_conversation);
            // The agent writes once the conversations and the member's groups (which reload them from
            // the database) have loaded, so the list counts the message once.
            waitWithService("the conversations", () -> list.getAdapter() != null && groupsLoaded(main.getSupportFragmentManager()));
            // Sends the agent's message to chatter3, which makes a new conversation row named
            // after the agent.
            write(agent, "chatter3", "您好，请问有什么可以帮您");
            waitWithService("the agent's conversation", () -> row(list, "agent31") != null);
            // The row's text begins with the unread count, 1, followed by the agent's name.
            assertTrue(textOf(row(list, "agent31")), textOf(row(list, "agent31")).startsWith("1\nagent31\n"));
            assertTrue(textOf(row(list, "agent31")).contains("您好，请问有什么可以帮您"));

            // Opening the row shows the chat, whose text starts with the agent's name as its
            // title.
            click(row(list, "agent31"));
            View chat = shownChat(main);
            assertTrue(textOf(chat), textOf(chat).startsWith("agent31\n"));
            assertTrue(textOf(chat), textOf(chat).contains("您好，请问有什么可以帮您"));
            ((TextView) chat.findViewById(R.id.chatsdk_chat_inputbar_edittext)).setText("我想查询存款");
            // Sending delivers the typed text to the agent, adds it to the chat and clears the
            // input field.
            click(chat.findViewById(R.id.chatsdk_chat_inputbar_sendbtn));
            assertEquals("我想查询存款", agent.next().getBody());
            assertTrue(textOf(chat), textOf(chat).contains("我想查询存款"));
            assertEquals("", ((TextView) chat.findViewById(R.id.chatsdk_chat_inputbar_edittext)).getText().toString());
            // Back on the 会话 tab, a pull shows the sent message as the conversation's last one.
            main.onBackPressed();
            pull(main.findViewById(R.id.chatsdk_refresh_layout_conversation));
            // Once the chat has been read, the row no longer starts with an unread count; it
            // starts with the name and shows the sent message.
            assertTrue(textOf(row(list, "agent31")), textOf(row(list, "agent31")).startsWith("agent31\n")
                    && textOf(row(list, "agent31")).contains("我想查询存款"));
        } finally {
            agent.close();
        }
    }

    @Test
    public void aChatShowsItsLatestFiveMessagesAndEarlierOnesOnAPull() throws Exception {
        ChatTestSupport.Agent agent = new ChatTestSupport.Agent("agent32");
        try {
            MainActivity main = openChat("chatter32");
            tab(main, 0);
            RecyclerView list = (RecyclerView) main.findViewById(R.id.chatsdk_recycler_conversation);
            // The agent writes once the conversations and the member's groups (which reload them from
            // the database) have loaded, so the list counts each message once.
            waitWithService("the conversations", () -> list.getAdapter() != null && groupsLoaded(main.getSupportFragmentManager()));
            // Six messages are sent in order, 第1条 to 第6条, so the row's unread count reaches 6.
            for (int i = 1; i <= 6; i++) {
                write(agent, "chatter32", "第" + i + "条");
            }
            waitWithService("six unread messages", () -> row(list, "agent32") != null && textOf(row(list, "agent32")).startsWith("6\n"));
            assertTrue(textOf(row(list, "agent32")), textOf(row(list, "agent32")).contains("第6条"));

            click(row(list, "agent32"));
            View chat = shownChat(main);
            // The chat loads only the latest five messages, so 第1条 is missing until the pull.
            assertEquals(Arrays.asList("第2条", "第3条", "第4条", "第5条", "第6条"), contents(main));
            write(agent, "chatter32", "第7条");
            // A message that arrives while the chat is open is added at the end.
            waitWithService("the seventh", () -> contents(main).contains("第7条"));
            pull(chat.findViewById(R.id.chatsdk_chat_refreshlayout_chat));
            // The pull adds the earlier message at the top and keeps 第7条, which arrived live.
            assertEquals(Arrays.asList("第1条", "第2条", "第3条", "第4条", "第5条", "第6条", "第7条"), contents(main));
        } finally {
            agent.close();
        }
    }

    /** The 会话 tab has taken the member's groups. */
    private static boolean groupsLoaded(android.support.v4.app.FragmentManager fragments) {
        // A manager that never held a fragment has no list (support library 25).
        for (Fragment fragment : fragments.getFragments() == null ? new ArrayList<Fragment>() : fragments.getFragments()) {
            // Decides for each fragment: a FirstTabFragment answers with its private
            // mIsGroupLoaded flag, read by reflection, and any other non-null fragment is searched
            // through its child fragments; the first true ends the walk.
            if (fragment instanceof org.weldania.ui.fragments.first.FirstTabFragment
                    ? (Boolean) org.robolectric.util.ReflectionHelpers.getField(fragment, "mIsGroupLoaded")
                    : fragment != null && groupsLoaded(fragment.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    /** Pulls the list down, as a finger does. */
    private static void pull(View layout) throws Exception {
        // mListener is private in SwipeRefreshLayout, so reflection is used to reach the listener
        // the screen set; calling onRefresh skips the gesture, and idle then runs the reload
        // posted to the main looper.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    /** The texts of the messages the chat's list holds, in the order shown. */
    private static List<String> contents(MainActivity main) {
        // Reads each ChatFragment's mChatMessageRecordsArray directly, so the result follows the
        // list's data order whatever rows are laid out; with several ChatFragments attached, their
        // lists are joined.
        List<String> contents = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment) {
                for (CSMessage message : ((ChatFragment) fragment).mChatMessageRecordsArray) {
                    contents.add(message.getContent());
                }
            }
        }
        return contents;
    }

    @Test
    public void theWorkgroupChatSendsTextAndShowsTheAgentsAnswer() throws Exception {
        // wgdemo's only agent is agent21, so this agent takes the chat.
        ChatTestSupport.xmpp.services.agents.put("wgdemo", Arrays.asList("agent21"));
        ChatTestSupport.Agent agent = new ChatTestSupport.Agent("agent21");
        try {
            View chat = workgroupChat("chatter21");
            String jid = "chatter21@" + ChatTestSupport.xmpp.domain;
            // The server records a session under the visitor's JID once an agent takes the chat;
            // its visitor field is used later as the answer's subject.
            waitWithService("the agent taking the chat", () -> ChatTestSupport.xmpp.services.sessions.containsKey(jid));
            // The chat's title is the workgroup's nickname, set up in workgroupChat.
            assertTrue(textOf(chat), textOf(chat).startsWith("在线客服\n"));

            ((TextView) chat.findViewById(R.id.chatsdk_chat_inputbar_edittext)).setText("我的存款还没到账");
            click(chat.findViewById(R.id.chatsdk_chat_inputbar_sendbtn));
            Message question = agent.next();
            assertEquals("我的存款还没到账", question.getBody());
            RecyclerView messages = (RecyclerView) chat.findViewById(R.id.chatsdk_chat_recyclerview_chat);
            // The row's send-progress view hides once the workgroup has confirmed it received the
            // message.
            waitWithService("the workgroup's receipt", () -> row(messages, "我的存款还没到账") != null
                    && !row(messages, "我的存款还没到账").findViewById(R.id.appkefu_message_text_send_progress).isShown());

            // The answer is addressed to the workgroup's JID, with the session's visitor as its
            // subject; the chat then shows it as a new row.
            Message answer = new Message("wgdemo@workgroup." + ChatTestSupport.xmpp.domain, Message.Type.chat);
            answer.setThread("agent3");
            answer.setSubject(ChatTestSupport.xmpp.services.sessions.get(jid).visitor);
            answer.setBody("已为您加急处理");
            agent.connection.sendPacket(answer);
            waitWithService("the agent's answer", () -> row(messages, "已为您加急处理") != null);

            // The plus panel's 评价 asks for a rating; 3 stars or fewer need a reason.
            click(chat.findViewById(R.id.chatsdk_chat_inputbar_plus));
            click(chat.findViewById(R.id.chatsdk_chatplus_view_rate));
            Dialog rate = ShadowDialog.getLatestDialog();
            // Three stars shows 一般 and makes a reason required, so the first submit only shows the
            // 请填写评价理由 toast.
            click(rate.findViewById(R.id.appkefu_ratebtn_3));
            assertEquals("一般", ((TextView) rate.findViewById(R.id.appkefu_rate_value_text)).getText().toString());
            click(rate.findViewById(R.id.appkefu_rate_comment_submit));
            assertEquals("请填写评价理由", ShadowToast.getTextOfLatestToast());
            ((TextView) rate.findViewById(R.id.appkefu_rate_comment_textedit)).setText("到账太慢");
            click(rate.findViewById(R.id.appkefu_rate_comment_submit));
            // Each recorded rating ends with stars and reason, so "3:到账太慢" matches this rating.
            waitWithService("the rating", () -> ChatTestSupport.xmpp.services.ratings.stream().anyMatch(r -> r.contains("3:到账太慢")));
            // Leaving the rated chat asks no more.
            leave(chat);
            // Because the same dialog is still the latest, leaving opened no new rating dialog.
            assertEquals(rate, ShadowDialog.getLatestDialog());
            waitWithService("the rated chat to close", () -> !chat.isShown());
        } finally {
            agent.close();
        }
    }

    @Test
    public void aWorkgroupWithoutAgentsSaysSo() throws Exception {
        // With no agents for wgdemo, no one takes the chat, so no session is recorded for the
        // visitor.
        ChatTestSupport.xmpp.services.agents.put("wgdemo", new ArrayList<>());
        View chat = workgroupChat("chatter22");
        waitWithService("the no-agent notice", () -> "暂无客服在线，请留言".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ChatTestSupport.xmpp.services.sessions.containsKey("chatter22@" + ChatTestSupport.xmpp.domain));
        // Leaving asks for a rating; 暂不评价 ends the chat.
        leave(chat);
        // 暂不评价 dismisses the rating request and ends the chat; idle lets the close run before the
        // check.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.appkefu_rate_comment_nosub));
        idle();
        assertFalse(chat.isShown());
    }

    /** The toolbar's back arrow. */
    private static void leave(View chat) {
        // Clicks each ImageButton directly under the toolbar, which reaches the back arrow without
        // knowing its id.
        for (int i = 0; i < ((ViewGroup) chat.findViewById(R.id.chatsdk_toptoolbar)).getChildCount(); i++) {
            View child = ((ViewGroup) chat.findViewById(R.id.chatsdk_toptoolbar)).getChildAt(i);
            if (child instanceof ImageButton) {
                click(child);
            }
        }
    }

    /** The member's chat with the workgroup wgdemo, opened from its row of the 联系人 tab (the chat opens on it) and 发消息. */
    private static View workgroupChat(String member) throws Exception {
        // The host lists wgdemo with these fields; its nickname 在线客服 is the text used to find the
        // contact row and the chat title.
        Map<String, String> workgroup = new LinkedHashMap<>();
        workgroup.put("nickname", "在线客服");
        workgroup.put("description", "7x24小时为您服务");
        workgroup.put("type", "0");
        ChatTestSupport.chatHost.workgroups.put("wgdemo", workgroup);
        MainActivity main = openChat(member);
        RecyclerView contacts = (RecyclerView) main.findViewById(R.id.chatsdk_user_vip_recyclerview);
        waitWithService("the workgroup", () -> row(contacts, "在线客服") != null);
        // The row is tapped by its adapter position, found from the view, and opens the
        // workgroup's profile, where 发消息 opens the chat.
        WalletTestSupport.tapRow(contacts, contacts.getChildAdapterPosition(row(contacts, "在线客服")));
        click(main, R.id.chatsdk_profilefriend_btn_sendmsg);
        return shownChat(main);
    }

    @Test
    public void aFriendRequestNotificationIsAccepted() throws Exception {
        // Asks the host to create a friend request from amy61 to chatter61 before the login, so
        // the notification is already waiting.
        chatHost("friend/add/amy61/chatter61");
        MainActivity main = openChat("chatter61");
        tab(main, 0);
        RecyclerView conversations = (RecyclerView) main.findViewById(R.id.chatsdk_recycler_conversation);
        click(row(conversations, "系统通知"));

        RecyclerView list = (RecyclerView) main.findViewById(R.id.chatsdk_system_notification_recyclerview);
        waitWithService("the notification", () -> list.getAdapter() != null && row(list, "amy61 请求加您为好友") != null);
        click(row(list, "amy61"));
        // Tapping 同意 removes the notification from the list at once, while the host updates the
        // friendship and the notification's status "1" asynchronously.
        click(textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
        assertEquals(0, list.getAdapter().getItemCount());
        waitWithService("the acceptance", () -> {
            try {
                return chatHost("friend/is/amy61/chatter61").contains("\"true\"")
                        && chatHost("notification/chatter61").contains("\"status\":\"1\"");
            } catch (Exception e) {
                // The wait's condition cannot throw a checked exception, so a failed request is
                // rethrown as an AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    /** What the chat host answers to api/path. */
    private static String chatHost(String path) throws Exception {
        // Reads the whole response body as UTF-8; try-with-resources closes the stream.
        try (java.io.InputStream in = new java.net.URL("http://" + ChatTestSupport.chatHost.ip + "/api/" + path).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The shown text view under root with that text. */
    private static TextView textView(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, TextView.class, text, found);
        // Exactly one shown match is required, so a missing or repeated label fails with the text
        // as the message.
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    @Test
    public void anEmotionPickedIsSentAndShownAsItsPicture() throws Exception {
        ChatTestSupport.Agent agent = new ChatTestSupport.Agent("agent33");
        try {
            View chat = chatWith("chatter33", agent);
            click(chat.findViewById(R.id.chatsdk_chat_inputbar_emotionbtn));
            // Advancing the main looper by 30 ms lets the emotion panel finish opening before its
            // pages are read.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
            ViewPager pages = (ViewPager) chat.findViewById(R.id.chatsdk_chat_emotion_viewpager);
            assertTrue(pages.isShown());
            GridView first = (GridView) pages.getChildAt(0);
            // Two clicks on the first cell enter that emotion twice; the last cell, at index 20,
            // then removes one whole emotion, leaving a single appkefu_f001.
            first.performItemClick(first.getChildAt(0), 0, 0);
            first.performItemClick(first.getChildAt(0), 0, 0);
            // The page's last cell deletes the whole emotion before the cursor.
            first.performItemClick(first.getChildAt(20), 20, 20);
            EditText input = (EditText) chat.findViewById(R.id.chatsdk_chat_inputbar_edittext);
            assertEquals("appkefu_f001", input.getText().toString());
            click(chat.findViewById(R.id.chatsdk_chat_inputbar_sendbtn));
            // The agent receives the emotion as [表情001], while the local row keeps the code and
            // draws it as one ImageSpan.
            assertEquals("[表情001]", agent.next().getBody());
            RecyclerView messages = (RecyclerView) chat.findViewById(R.id.chatsdk_chat_recyclerview_chat);
            TextView sent = (TextView) row(messages, "appkefu_f001").findViewById(R.id.appkefu_message_item_content_text);
            assertEquals(1, ((Spanned) sent.getText()).getSpans(0, sent.length(), ImageSpan.class).length);
        } finally {
            agent.close();
        }
    }

    @Test
    public void aPickedPictureIsUploadedSentAndShown() throws Exception {
        ChatTestSupport.Agent agent = new ChatTestSupport.Agent("agent34");
        try {
            View chat = chatWith("chatter34", agent);
            // An 8×8 PNG written to the cache directory serves as the picked file.
            File picture = new File(app().getCacheDir(), "receipt.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            click(chat.findViewById(R.id.chatsdk_chat_inputbar_plus));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
            RecyclerView messages = (RecyclerView) chat.findViewById(R.id.chatsdk_chat_recyclerview_chat);
            // Backing out of the picker sends nothing.
            pickPicture(chat);
            // With ImageGridActivity.picked empty, the picker returns nothing, and the only
            // message is still the agent's greeting.
            assertEquals(1, messages.getAdapter().getItemCount());

            ImageItem item = new ImageItem();
            item.name = "receipt.png";
            item.path = picture.getPath();
            // picked is a static list that the picker returns; it is cleared in finally so later
            // tests start with it empty.
            ImageGridActivity.picked.add(item);
            pickPicture(chat);
            // The picture shows at once as a second row, before the upload has answered.
            assertEquals(2, messages.getAdapter().getItemCount());
            View sent = messages.getChildAt(messages.getChildCount() - 1);
            assertTrue(sent.findViewById(R.id.appkefu_message_item_content_image).isShown());
            // The chat sends the picture's address once the upload has answered (on the main looper).
            Message[] got = new Message[1];
            // pollResult gives null until a message has come; the one-element array lets the
            // lambda hand the message out.
            waitWithService("the picture sent", () -> (got[0] = (Message) agent.messages.pollResult()) != null);
            String url = got[0].getBody();
            assertTrue(url, url.startsWith("http://" + ChatTestSupport.chatHost.ip + "/files/image/"));
            // The part of the URL from /files/ on is the key the host stored the upload under.
            assertTrue(ChatTestSupport.chatHost.files.containsKey(url.substring(url.indexOf("/files/"))));
        } finally {
            ImageGridActivity.picked.clear();
            agent.close();
        }
    }

    @Test
    public void aVoiceRecordedWhileTheButtonIsHeldIsUploadedAndSent() throws Exception {
        ChatTestSupport.Agent agent = new ChatTestSupport.Agent("agent37");
        try {
            View chat = chatWith("chatter37", agent);
            // Both permissions are granted before the hold, so the chat can record and save the
            // voice file.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            click(chat.findViewById(R.id.chatsdk_chat_inputbar_voice));
            View hold = chat.findViewById(R.id.chatsdk_chat_inputbar_recordvoicebtn);
            // A raw DOWN event on the hold button starts recording and shows the hint; the UP
            // event below stops recording and hides it.
            hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            assertTrue(chat.findViewById(R.id.chatsdk_chat_voice_record_hintview).isShown());
            ChatFragment fragment = null;
            // The last ChatFragment in the manager is kept; its recorder reports the recorded
            // length.
            for (Fragment f : ((MainActivity) chat.getContext()).getSupportFragmentManager().getFragments()) {
                if (f instanceof ChatFragment) {
                    fragment = (ChatFragment) f;
                }
            }
            AndroidAudioRecorder recorder = fragment.mAudioRecorder;
            // Keeps holding until the recorder reports at least one second, the length later
            // checked in the uploaded file's name.
            waitWithService("a second recorded", () -> recorder.getVoiceLengthInt() >= 1);
            hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            assertFalse(chat.findViewById(R.id.chatsdk_chat_voice_record_hintview).isShown());
            RecyclerView messages = (RecyclerView) chat.findViewById(R.id.chatsdk_chat_recyclerview_chat);
            idle();
            assertTrue(messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.appkefu_message_item_content_voice).isShown());
            Message[] got = new Message[1];
            waitWithService("the voice sent", () -> (got[0] = (Message) agent.messages.pollResult()) != null);
            String url = got[0].getBody();
            // The voice URL sits under /files/voice/ and ends with an underscore, the recorder's
            // length in seconds and .wav.
            assertTrue(url, url.startsWith("http://" + ChatTestSupport.chatHost.ip + "/files/voice/")
                    && url.endsWith("_" + recorder.getVoiceLengthInt() + ".wav"));
        } finally {
            agent.close();
        }
    }

    /** The plus panel's 图片 opens the picker, whose answer goes back to the chat. */
    private static void pickPicture(View chat) {
        // Robolectric does not start the picker, so its intent is taken from the shadow activity,
        // the picker is started by hand, and its result is fed back to MainActivity; idle then
        // runs the chat's handling of it.
        click(chat.findViewById(R.id.chatsdk_chatplus_view_pickphoto));
        MainActivity main = (MainActivity) chat.getContext();
        Intent pick = MineTestSupport.nextIntent(main, ImageGridActivity.class);
        ImageGridActivity picker = start(ImageGridActivity.class, pick);
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void aLongPressCopiesOrDeletesAMessage() throws Exception {
        ChatTestSupport.Agent agent = new ChatTestSupport.Agent("agent35");
        try {
            View chat = chatWith("chatter35", agent);
            RecyclerView messages = (RecyclerView) chat.findViewById(R.id.chatsdk_chat_recyclerview_chat);
            // A long press opens a dialog with 复制 and 删除; 复制 puts the message text on the
            // clipboard.
            row(messages, "您好").findViewById(R.id.appkefu_message_item_content_text).performLongClick();
            click(textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制"));
            ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("您好", clipboard.getText().toString());

            row(messages, "您好").findViewById(R.id.appkefu_message_item_content_text).performLongClick();
            click(textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
            idle();
            // After 删除 and idle, the greeting's row is gone.
            assertEquals(null, row(messages, "您好"));
            // A message that came while the chat is open is deleted for good too.
            write(agent, "chatter35", "在吗");
            waitWithService("the message", () -> row(messages, "在吗") != null);
            row(messages, "在吗").findViewById(R.id.appkefu_message_item_content_text).performLongClick();
            click(textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
            // Deletion also reaches the database: a query for agent35's chat messages, from offset
            // 0 and up to 5, comes back empty.
            assertTrue(CSDBApis.getMessages("agent35", "chat", 0, 5, app()).isEmpty());
        } finally {
            agent.close();
        }
    }

    @Test
    public void aRobotQuestionTappedShowsItsAnswer() throws Exception {
        // The same FAQ as the robot test, stored under wgdemo, which the robot chat reads.
        ChatTestSupport.chatHost.faqs.put("wgdemo", new ChatApis.Faq("您好，我是小薇，请选择您的问题：",
                "11", "怎么充值？", "在钱包页面点击快速存款即可。", "12", "怎么提款？", "绑定银行卡后在钱包页面申请提款。"));
        MainActivity main = openChat("chatter36");
        // "robot" opens the robot chat in a new StartChatActivity, which then shows the welcome
        // with its questions.
        CSUIApis.startChatActivity(main, "robot");
        StartChatActivity screen = next(main, StartChatActivity.class);
        View chat = shownChat(screen);
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.chatsdk_chat_recyclerview_chat);
        waitWithService("the robot's questions", () -> row(messages, "怎么提款？") != null);
        TextView questions = (TextView) row(messages, "怎么提款？").findViewById(R.id.appkefu_message_item_content_text);
        Spanned text = (Spanned) questions.getText();
        int at = text.toString().indexOf("怎么提款？");
        // Each question is a ClickableSpan inside the welcome text; the span at the question's
        // first character is invoked directly, with no touch, and the answer then arrives as a new
        // row.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(questions);
        waitWithService("the answer", () -> row(messages, "绑定银行卡后在钱包页面申请提款。") != null);
    }

    /** The member's chat with the agent, opened from the conversation the agent's greeting 您好 made. */
    private static View chatWith(String member, ChatTestSupport.Agent agent) throws Exception {
        // The list must load before the agent writes, so the greeting 您好 lands in a loaded list
        // and opens as the chat's first message.
        MainActivity main = openChat(member);
        tab(main, 0);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.chatsdk_recycler_conversation);
        waitWithService("the conversations", () -> list.getAdapter() != null);
        write(agent, member, "您好");
        waitWithService("the agent's conversation", () -> row(list, agent.name) != null);
        click(row(list, agent.name));
        return shownChat(main);
    }

    @Test
    public void theProfileTabShowsTheProfileAndKeepsTheSettings() throws Exception {
        MainActivity main = openChat("chatter4");
        // Tab 2 is the profile, which shows a logged-in member's name.
        tab(main, 2);
        assertTrue(screen(main), screen(main).contains("chatter4\n"));

        click(main, R.id.chatsdk_textview_setting);
        SwitchCompat vibrate = viewWithText(main, SwitchCompat.class, "接收消息震动");
        // Vibration on new messages starts on; toggling it saves the setting at once, and
        // reopening the settings shows the kept value.
        assertTrue(vibrate.isChecked());
        click(vibrate);
        assertFalse(CSSettingsManager.getInstance(app()).getVibrateReceiveMsg());
        main.onBackPressed();
        idle();
        click(main, R.id.chatsdk_textview_setting);
        assertFalse(viewWithText(main, SwitchCompat.class, "接收消息震动").isChecked());
        main.onBackPressed();
        idle();

        click(main, R.id.chatsdk_relativelayout_profile);
        String profile = screen(main);
        assertTrue(profile, profile.contains("个人资料") && profile.contains("账号\nchatter4"));
        click(main, R.id.chatsdk_profile_nickname_relativelayout);
        // The nickname field is found by its current text, chatter4, which is the member's default
        // nickname.
        EditText nickname = (EditText) viewWithText(main, EditText.class, "chatter4");
        nickname.setText("小四");
        click(viewWithText(main, Button.class, "保存"));
        // The host stores the saved nickname; then both the profile page and the profile tab show
        // 小四.
        waitWithService("the saved nickname", () -> ChatTestSupport.chatHost.profiles.containsKey("chatter4")
                && "小四".equals(ChatTestSupport.chatHost.profiles.get("chatter4").get("nickname").getAsString()));
        assertEquals("小四", ((TextView) main.findViewById(R.id.chatsdk_profile_nickname_textview)).getText().toString());
        main.onBackPressed();
        idle();
        assertEquals("小四", ((TextView) main.findViewById(R.id.chatsdk_profile_tab_nickname_textview)).getText().toString());
    }

    @Test
    public void aVisitorHasNoProfileToEdit() throws Exception {
        // A null member opens the chat as a visitor (游客), whose profile is refused with 请先登录.
        MainActivity main = openChat(null);
        tab(main, 2);
        assertTrue(screen(main), screen(main).contains("游客"));
        click(main, R.id.chatsdk_relativelayout_profile);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(screen(main).contains("个人资料"));
    }

    /** The shown view of that type with that text. */
    private static <T extends TextView> T viewWithText(MainActivity main, Class<T> type, String text) {
        List<T> found = new ArrayList<>();
        collect(main.getWindow().getDecorView(), type, text, found);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    private static <T extends TextView> void collect(View view, Class<T> type, String text, List<T> found) {
        // Hidden subtrees are skipped, so only shown views are collected; a view must match both
        // the type and the exact text, and children are visited in order.
        if (!view.isShown()) {
            return;
        }
        if (type.isInstance(view) && text.equals(((TextView) view).getText().toString())) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, text, found);
            }
        }
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now; delayed ones need idleFor, as the emotion
        // and picture tests use.
        shadowOf(getMainLooper()).idle();
    }
}
