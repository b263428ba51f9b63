package com.welvarix.php.youle;

import android.content.Intent;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.CustomerServiceActivity;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.weldania.lib.utils.utils.CSSettingsManager;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Chat SDK jobs 1-4: log in to the chat server and out, send, receive, history. */
@RunWith(RobolectricTestRunner.class)
public class ChatLoginMessagingTest {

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

    private static CustomerServiceActivity openCustomerService() {
        new SPUtils(app()).putBoolean("popAnnouncementShowed", true);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_title_menu_ib);
        return next(main, CustomerServiceActivity.class);
    }

    @Test
    public void weiKeFuConnectsAndLogsTheMemberInToTheChatServerThenLogsOut() throws Exception {
        pointAppAt(backend);
        logIn(backend, "chatter1", "secret88", "MONEY_CUSTOMER");
        CustomerServiceActivity screen = openCustomerService();
        click(screen, R.id.cs_weikefu_tv);
        Intent[] chat = new Intent[1];
        waitWithService("the chat screen", () -> (chat[0] = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(org.weldania.ui.MainActivity.class.getName(), chat[0].getComponent().getClassName());
        assertTrue(CSXAPIs.isConnected());
        assertEquals("chatter1", CSXAPIs.getUsername(app()));

        CSXAPIs.Logout(app());
        waitWithService("the chat logout", () -> !CSXAPIs.isConnected());
        assertEquals("", CSSettingsManager.getInstance(app()).getUsername());
    }
}
