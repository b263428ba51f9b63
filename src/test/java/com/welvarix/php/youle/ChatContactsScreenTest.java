/*
 * Tests the chat SDK's contacts and conversations tabs against chatHost. Each test fills
 * chatHost's workgroups, friends, profiles and groups maps before openChat, and chatHost's
 * requests log shows what the SDK asked for. An Events recorder is created before each test and
 * unregistered from the default EventBus afterwards. It lets contacts wait for the workgroup and
 * friend answers, then for the extra friends answer that a triggered refresh brings. Friendships
 * are stored per side as status strings, and tests check both the rows shown and the statuses
 * chatHost is left with.
 */
package com.welvarix.php.youle;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.weldania.lib.utils.event.CSQueryQy021ProfileEvent;
import org.weldania.lib.utils.event.QueryFriendsResultEvent;
import org.weldania.lib.utils.event.QueryWorkgroupResultEvent;
import org.weldania.ui.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.ChatTestSupport.chatHost;
import static com.welvarix.php.youle.ChatTestSupport.waitWithService;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.screen;
import static com.welvarix.php.youle.MineTestSupport.start;
import static com.welvarix.php.youle.WalletTestSupport.latestToast;
import static com.welvarix.php.youle.WalletTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer-service chat UI, the contacts tab: workgroups and friends, a friend's profile, friend requests added, accepted, rejected, removed; the member's groups in the conversations. */
@RunWith(RobolectricTestRunner.class)
public class ChatContactsScreenTest extends ChatTest {

    @Test
    public void theContactsListTheWorkgroupsAndFriendsAndAFriendsProfileOpensTheChat() throws Exception {
        // Workgroup rows show their description and friend rows show their profile signature,
        // which the row checks below look for.
        workgroup("wgdemo", "在线客服", "7x24小时为您服务");
        befriend("chatter51", "pal51", "2", "1");
        profile("pal51", "小帕", "天天开心");
        MainActivity main = openChat("chatter51");
        RecyclerView list = contacts(main);
        // The host logs each request as a method and path, so this shows that the workgroups were
        // fetched for this member.
        assertTrue(chatHost.requests.contains("GET /api/workgroup/chatter51"));
        // The first argument repeats the row's text as the failure message.
        assertTrue(textOf(row(list, "在线客服")), textOf(row(list, "在线客服")).contains("7x24小时为您服务"));
        assertTrue(textOf(row(list, "小帕")), textOf(row(list, "小帕")).contains("天天开心"));

        // The profile then lists nickname, username and signature in that order, followed by the
        // button text.
        tapRow(list, list.getChildAdapterPosition(row(list, "小帕")));
        String profile = screen(main);
        assertTrue(profile, profile.contains("个人资料\n小帕\npal51\n天天开心\n发消息"));
        click(main, R.id.chatsdk_profilefriend_btn_sendmsg);
        // The chat that opens starts with the friend's nickname.
        assertTrue(textOf(shownChat(main)), textOf(shownChat(main)).startsWith("小帕\n"));
    }

    @Test
    public void aFriendRequestIsAcceptedAnotherRejectedAndAFriendRemoved() throws Exception {
        workgroup("wgdemo", "在线客服", "7x24小时为您服务");
        // asker52 and other52 have status 1 on their own side and 0 on the member's side, which is
        // the case whose rows carry the text checked below; pal52 is at 2 on both sides.
        befriend("chatter52", "asker52", "1", "0");
        befriend("chatter52", "other52", "1", "0");
        befriend("chatter52", "pal52", "2", "2");
        MainActivity main = openChat("chatter52");
        RecyclerView list = contacts(main);
        assertTrue(textOf(row(list, "asker52")), textOf(row(list, "asker52")).contains("接受"));

        tapRow(list, list.getChildAdapterPosition(row(list, "asker52")));
        button("同意");
        waitWithService("the accepted request", () -> "成功添加好友".equals(latestToast()));
        // Accepting moves the requester's side from 1 to 2.
        assertEquals("2", chatHost.friends.get("asker52").get("chatter52"));
        assertFalse(textOf(row(list, "asker52")).contains("接受"));

        tapRow(list, list.getChildAdapterPosition(row(list, "other52")));
        button("拒绝");
        waitWithService("the rejected request", () -> "已拒绝添加好友".equals(latestToast()));
        // Rejecting sets the requester's side to 4 instead.
        assertEquals("4", chatHost.friends.get("other52").get("chatter52"));
        assertTrue(textOf(row(list, "other52")), textOf(row(list, "other52")).contains("已拒绝"));

        // Removal is offered on a long press and confirmed in an alert.
        longPress(list, row(list, "pal52"));
        button("确定");
        waitWithService("the removed friend", () -> "成功删除好友".equals(latestToast()));
        // The removed friend's entry for the member is deleted, not set to another status.
        assertNull(chatHost.friends.get("pal52").get("chatter52"));
        assertNull(row(list, "pal52"));
    }

    @Test
    public void aFriendIsAskedFromTheProfileOfWhoWroteAndWaitsForTheAnswer() throws Exception {
        workgroup("wgdemo", "在线客服", "7x24小时为您服务");
        // A second client that writes to the member; it is closed in finally whatever the outcome.
        ChatTestSupport.Agent writer = new ChatTestSupport.Agent("writer53");
        try {
            MainActivity main = openChat("chatter53");
            RecyclerView list = contacts(main);
            // contacts is called first so the contacts list is loaded before switching to tab 0,
            // the conversations.
            click(((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0));
            RecyclerView conversations = (RecyclerView) main.findViewById(R.id.chatsdk_recycler_conversation);
            waitWithService("the conversations", () -> conversations.getAdapter() != null);
            write(writer, "chatter53", "交个朋友吧");
            waitWithService("the conversation", () -> row(conversations, "writer53") != null);
            click(row(conversations, "writer53"));
            RecyclerView messages = (RecyclerView) shownChat(main).findViewById(R.id.chatsdk_chat_recyclerview_chat);
            // Opens the sender's profile through the header view of the message.
            click(row(messages, "交个朋友吧").findViewById(R.id.appkefu_message_item_header));
            assertTrue(screen(main), screen(main).contains("writer53\nwriter53\n添加好友"));
            // The profile asks the host whether the two are already friends.
            waitWithService("the friendship asked", () -> chatHost.requests.contains("GET /api/friend/is/chatter53/writer53"));

            click(main, R.id.chatsdk_chatprofile_btn_addfriend);
            button("同意");
            waitWithService("the request sent", () -> "请求已发送".equals(latestToast()));
            // Sending a request records status 1 on the writer's side for the member.
            assertEquals("1", chatHost.friends.get("writer53").get("chatter53"));
            // Two back presses return to the tab bar, and tab 1 brings the contacts back.
            main.onBackPressed();
            main.onBackPressed();
            click(((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1));
            assertTrue(textOf(row(list, "writer53")), textOf(row(list, "writer53")).contains("已发送"));
            tapRow(list, list.getChildAdapterPosition(row(list, "writer53")));
            // A row whose request is still pending shows a toast instead of opening anything.
            assertEquals("请等待对方同意添加好友", latestToast());
        } finally {
            writer.close();
        }
    }

    @Test
    public void theConversationsListTheMembersGroups() throws Exception {
        // Only groups that list chatter54 should be shown; othergroup54 has agent54 alone.
        chatHost.groups.put("vipgroup54", java.util.Arrays.asList("agent54", "chatter54"));
        chatHost.groups.put("othergroup54", java.util.Arrays.asList("agent54"));
        chatHost.groups.put("vipgroup55", java.util.Arrays.asList("chatter54"));
        MainActivity main = openChat("chatter54");
        click(((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0));
        RecyclerView conversations = (RecyclerView) main.findViewById(R.id.chatsdk_recycler_conversation);
        waitWithService("the member's group", () -> row(conversations, "vipgroup54") != null);
        assertTrue(chatHost.requests.contains("GET /api/groups/chatter54"));
        assertNull(row(conversations, "othergroup54"));
        // A search that widens shows again what the narrower one hid.
        TextView search = (TextView) main.findViewById(R.id.chatsdk_edittext_search);
        search.setText("vipgroup54");
        // Idles so that the filter, applied on text change, updates the list before the row
        // lookup.
        shadowOf(getMainLooper()).idle();
        // The exact name hides vipgroup55, and the shorter prefix below matches both groups.
        assertNull(row(conversations, "vipgroup55"));
        search.setText("vipgroup");
        shadowOf(getMainLooper()).idle();
        assertTrue(row(conversations, "vipgroup55") != null);
    }

    @Test
    public void aPlayerOfLevelTenOpensAWorkgroupForLevelTwoAndUp() throws Exception {
        workgroup("wgvip56", "贵宾客服", "贵宾专线");
        // The workgroup gets type 2 and vip 2, and the member opens the chat at level 10.
        chatHost.workgroups.get("wgvip56").put("type", "2");
        chatHost.workgroups.get("wgvip56").put("vip", "2");
        MainActivity main = openChat("chatter56", "10");
        RecyclerView list = contacts(main);
        // Waits for the profile event so that the tap happens after the SDK has the member's
        // profile.
        events.await(CSQueryQy021ProfileEvent.class, 1);
        tapRow(list, list.getChildAdapterPosition(row(list, "贵宾客服")));
        assertTrue(screen(main), screen(main).contains("贵宾专线\n发消息"));
    }

    @Test
    public void friendsStayListedWhenTheWorkgroupsAnswerAfterThem() throws Exception {
        befriend("chatter57", "pal57", "2", "2");
        profile("pal57", "小帕", "天天开心");
        // The host reads this workgroup, and so answers, only once the friends' answer has come.
        Map<String, String> late = new LinkedHashMap<String, String>() {
            @Override
            public Set<Map.Entry<String, String>> entrySet() {
                // Spins for up to 10 seconds on whatever thread iterates the map. If the friends
                // answer never comes, the entries are read anyway and the order check below fails.
                long end = System.currentTimeMillis() + 10000;
                while (events.of(QueryFriendsResultEvent.class).isEmpty() && System.currentTimeMillis() < end) {
                    SystemClock.sleep(10);
                }
                return super.entrySet();
            }
        };
        late.put("nickname", "在线客服");
        late.put("type", "0");
        chatHost.workgroups.put("wglate57", late);
        try {
            MainActivity main = openChat("chatter57");
            RecyclerView list = (RecyclerView) main.findViewById(R.id.chatsdk_user_vip_recyclerview);
            QueryWorkgroupResultEvent workgroups = events.await(QueryWorkgroupResultEvent.class, 1);
            // posted keeps the order in which events arrived, so a lower index means the friends
            // answer came first.
            assertTrue(events.posted.indexOf(events.of(QueryFriendsResultEvent.class).get(0)) < events.posted.indexOf(workgroups));
            // The workgroup row arrives after the friends, and the friend row must still be listed
            // afterwards.
            waitWithService("the workgroup", () -> row(list, "在线客服") != null);
            assertTrue(textOf(list), row(list, "小帕") != null);
        } finally {
            // chatHost is a static field, so without this the entry would remain for later tests.
            chatHost.workgroups.remove("wglate57");
        }
    }

    /** What the SDK posts from the test's start on. */
    private ChatTestSupport.Events events;

    @Before
    public void collectEvents() {
        // A fresh recorder for each test, so counts start from zero.
        events = new ChatTestSupport.Events();
    }

    @After
    public void forgetEvents() {
        // Null only if setup failed before the assignment.
        if (events != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(events);
        }
    }

    /**
     * The contacts tab that the chat opens on, once its workgroups and friends have come and a pull
     * has fetched the friends again.
     */
    private RecyclerView contacts(MainActivity main) throws Exception {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.chatsdk_user_vip_recyclerview);
        // Both first answers must be in before the pull, so the refresh's answer can be told apart
        // by count.
        events.await(QueryWorkgroupResultEvent.class, 1);
        events.await(QueryFriendsResultEvent.class, 1);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) main.findViewById(R.id.chatsdk_user_vip_refreshlayout);
        // SwipeRefreshLayout keeps its listener in a private field, so reflection reaches it and
        // calls onRefresh directly instead of simulating a drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // For example, with one friends answer so far, the wait below is for the second one.
        int answered = events.of(QueryFriendsResultEvent.class).size();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        events.await(QueryFriendsResultEvent.class, answered + 1);
        return list;
    }

    /**
     * Each workgroup starts at type 0 and vip 1; tests that need other values change the stored
     * map afterwards.
     */
    private static void workgroup(String name, String nickname, String description) {
        Map<String, String> workgroup = new LinkedHashMap<>();
        workgroup.put("nickname", nickname);
        workgroup.put("description", description);
        workgroup.put("type", "0");
        workgroup.put("vip", "1");
        chatHost.workgroups.put(name, workgroup);
    }

    /** Sets where a friendship of the two stands, for each of them (CSXConst's friend statuses). */
    private static void befriend(String user, String other, String userStatus, String otherStatus) {
        // computeIfAbsent creates each user's map on first use. Each side keeps its own status, so
        // one friendship is two entries.
        chatHost.friends.computeIfAbsent(user, k -> new ConcurrentHashMap<>()).put(other, userStatus);
        chatHost.friends.computeIfAbsent(other, k -> new ConcurrentHashMap<>()).put(user, otherStatus);
    }

    private static void profile(String username, String nickname, String signature) {
        com.google.gson.JsonObject profile = new com.google.gson.JsonObject();
        profile.addProperty("username", username);
        profile.addProperty("nickname", nickname);
        profile.addProperty("avatar_url", "");
        profile.addProperty("sex", 0);
        profile.addProperty("signature", signature);
        chatHost.profiles.put(username, profile);
    }

    /** Taps the button of the shown alert that says that. */
    private static void button(String text) {
        // The alert that was just opened is the latest dialog. withText walks its views
        // depth-first and returns the first one whose text equals the label exactly, or null if
        // none does.
        Dialog alert = ShadowDialog.getLatestDialog();
        click(withText(alert.getWindow().getDecorView(), text));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Holds a finger on the row until it counts as a long press. */
    private static void longPress(RecyclerView list, View row) {
        // Row coordinates are relative to the list, which is the frame the list's touch events
        // use.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the looper clock past the long-press timeout plus the tap timeout, with 100 ms
        // to spare, so the posted long-press check fires while the finger is still down. For
        // example, timeouts of 500 and 100 ms give 700 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
        // The up event only ends the gesture, and the idle runs what the long press posted, such
        // as showing the alert.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }
}
