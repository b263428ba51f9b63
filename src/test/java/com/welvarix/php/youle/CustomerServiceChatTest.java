package com.welvarix.php.youle;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.CustomerServiceActivity;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.weldania.ui.MainActivity;
import org.weldania.ui.fragments.view.BottomBar;

import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.ChatTestSupport.backend;
import static com.welvarix.php.youle.ChatTestSupport.waitWithService;
import static com.welvarix.php.youle.MineTestSupport.app;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.pointAppAt;
import static com.welvarix.php.youle.MineTestSupport.screen;
import static com.welvarix.php.youle.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer-service chat UI jobs: open the chat, chat with an agent, conversations, profile. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceChatTest {

    @BeforeClass
    public static void startServers() throws Exception {
        ChatTestSupport.startServers();
    }

    @AfterClass
    public static void stopServers() {
        ChatTestSupport.stopServers();
    }

    @After
    public void stopChat() throws Exception {
        ChatTestSupport.stopChat();
        MineTestSupport.closeAll();
    }

    /** The customer-service centre's WeiKeFu button, once the SDK has logged the member in, opens the chat's main screen. */
    private static MainActivity openChat(String member) throws Exception {
        pointAppAt(backend);
        logIn(backend, member, "secret88", "MONEY_CUSTOMER");
        CustomerServiceActivity screen = CustomerServiceTest.openFromHome();
        click(screen, R.id.cs_weikefu_tv);
        Intent[] chat = new Intent[1];
        waitWithService("the chat screen", () -> (chat[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), chat[0].getComponent().getClassName());
        return start(MainActivity.class, chat[0]);
    }

    private static void tab(MainActivity main, int position) {
        BottomBar bar = (BottomBar) main.findViewById(R.id.bottomBar);
        click(bar.getChildAt(position));
    }

    @Test
    public void weiKeFuOpensTheChatWithItsTabs() throws Exception {
        MainActivity main = openChat("chatter2");
        String shown = screen(main);
        assertTrue(shown, shown.contains("会话") && shown.contains("联系人") && shown.contains("我"));
        tab(main, 0);
        System.out.println("SCREEN0\n" + screen(main));
    }
}
