package com.welvarix.php.youle;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvarix.php.youle.ui.module.usercenter.customerservice.CustomerServiceActivity;
import com.welvarix.youle.R;

import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.weldania.ui.MainActivity;
import org.weldania.ui.fragments.first.ChatFragment;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.ChatTestSupport.backend;
import static com.welvarix.php.youle.ChatTestSupport.waitWithService;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.pointAppAt;
import static com.welvarix.php.youle.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A chat test class: the chat servers run for the class; each test ends with the chat and its screens closed. */
public abstract class ChatTest {

    @BeforeClass
    public static void startServers() throws Exception {
        ChatTestSupport.startServers();
    }

    @AfterClass
    public static void stopServers() {
        ChatTestSupport.stopServers();
    }

    @Before
    public void quietDevice() {
        ChatTestSupport.quietDevice();
    }

    @After
    public void stopChat() throws Exception {
        ChatTestSupport.stopChat();
        MineTestSupport.closeAll();
    }

    /** The customer-service centre's WeiKeFu button, once the SDK has logged the member (or a visitor) in, opens the chat's main screen. */
    static MainActivity openChat(String member) throws Exception {
        return openChat(member, "0");
    }

    /** The same, for a member of that level (0-12). */
    static MainActivity openChat(String member, String levelCode) throws Exception {
        pointAppAt(backend);
        if (member != null) {
            logIn(backend, member, "secret88", "MONEY_CUSTOMER").levelCode = levelCode;
        }
        CustomerServiceActivity screen = CustomerServiceTest.openFromHome();
        click(screen, R.id.cs_weikefu_tv);
        Intent[] chat = new Intent[1];
        waitWithService("the chat screen", () -> (chat[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), chat[0].getComponent().getClassName());
        return start(MainActivity.class, chat[0]);
    }

    /** The user writes the member a chat message, as a person (not a workgroup) writes. */
    static void write(ChatTestSupport.Agent user, String member, String body) {
        Message message = new Message(member + "@" + ChatTestSupport.xmpp.domain, Message.Type.chat);
        message.setBody(body);
        message.setThread("chat");
        message.setSubject(user.name);
        user.connection.sendPacket(message);
    }

    /** The shown row of the list that shows that text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOf(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The chat screen on top of the main screen. */
    static View shownChat(FragmentActivity main) {
        shadowOf(getMainLooper()).idle();
        Fragment top = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment) {
                top = fragment;
            }
        }
        assertTrue("a chat screen", top != null && top.getView() != null);
        return top.getView();
    }
}
