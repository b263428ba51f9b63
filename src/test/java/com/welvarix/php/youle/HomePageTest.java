/*
 * Checks the home page as it fills from the backend: the notices, platforms and offers, the
 * startup image address saved in SPUtils, the changes after a login, and the redirect when the
 * backend answers with its IP-limit code. setUp clears forcedCode first, so the host fetch and the
 * page get normal answers unless a test forces one. startMain waits for the notice text before
 * returning, so the assertions see loaded data.
 */
package com.welvarix.php.youle;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.module.app.iplimit.IpLimitActivity;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import backend.MessageApis;

import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.HomeTabTestSupport.app;
import static com.welvarix.php.youle.HomeTabTestSupport.appStarted;
import static com.welvarix.php.youle.HomeTabTestSupport.destroyAll;
import static com.welvarix.php.youle.HomeTabTestSupport.loggedIn;
import static com.welvarix.php.youle.HomeTabTestSupport.start;
import static com.welvarix.php.youle.HomeTabTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home page (tab 0): what v1/getStartUpIcon and v3/getBasicInfo hand out, and the unread letters. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends StandInTest {

    @Before
    public void setUp() {
        // Cleared before appStarted, so the host fetch is not given a forced code.
        backend.forcedCode = null;
        appStarted();
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    @Test
    public void homePageShowsTheNewsGamesAndOffersAndKeepsTheStartupImage() {
        MainActivity main = startMain();
        String home = textOf(main.getWindow().getDecorView());
        // The message argument prints the whole page text when the check fails.
        assertTrue(home, home.contains("[公告]系统维护通知：本周三凌晨两点至四点系统维护。 2026-12-01 10:00:00"));
        assertTrue(home, home.contains("PT老虎机热门游戏"));
        // The platforms by score: PT (98) takes the big slot tile, NT (80) the fifth.
        assertEquals("PT", main.findViewById(R.id.home_slot_machine_platform_iv).getTag());
        assertEquals("NT", main.findViewById(R.id.home_fishing_game_platform_iv).getTag());
        // Three offers reach the grid.
        assertEquals(3, ((android.widget.GridView) main.findViewById(R.id.home_latest_preferentil_gv)).getAdapter().getCount());
        SPUtils sp = new SPUtils(app());
        // The startup image address is stored separately from the page text, so the test waits for
        // it on its own.
        waitUntil("the startup image's address", () -> !sp.getString("startup_icon_url").isEmpty());
        // It must point at this backend's host, under img/startup_.
        assertTrue(sp.getString("startup_icon_url"), sp.getString("startup_icon_url").startsWith(backend.baseUrl() + "img/startup_"));
    }

    @Test
    public void afterALoginTheHomePageShowsTheMembersClientsAndTheUnreadLetter() throws Exception {
        MainActivity main = startMain();
        // Child 4 of the tab strip is the mine tab.
        View mineTab = ((ViewGroup) main.getMainTabLayout().getChildAt(0)).getChildAt(4);
        // Before the login there is no unread badge and no client list.
        assertFalse(textOf(mineTab).contains("new"));
        assertFalse(textOf(main.getWindow().getDecorView()).contains("PT客户端"));

        // What the login screen does on success: keep the token, then tell the other screens.
        loggedIn(backend, "home01", "secret1");
        // The letter is mailed before the login event, so the refresh that follows finds it
        // unread.
        MessageApis.mail(backend.users.get("home01"), "欢迎加入", "欢迎成为会员，首存即享优惠。");
        // The open screens learn of the login through this event.
        EventHelper.postSuccessfulEvent("noticeLoginSuccess");

        waitUntil("the unread-letter badge", () -> textOf(mineTab).contains("new"));
        waitUntil("the members' game clients", () -> textOf(main.getWindow().getDecorView()).contains("PT客户端\nMG客户端"));
        // Taps the first client's image, which opens a download address.
        HomeTabTestSupport.click(((ViewGroup) main.findViewById(R.id.client_download_root_ll)).getChildAt(0).findViewById(R.id.home_client_image_iv));
        // The fetched body starts with PK, the zip archive signature, so the link serves a
        // package.
        assertTrue(WalletTestSupport.http(waitForNextActivity(main).getDataString(), null).startsWith("PK"));
        // Once logged in, the logout button shows and the login/register text is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_title_logout_ib).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.home_login_register_tv).getVisibility());
    }

    @Test
    public void anIpLimitedDeviceIsSentToTheIpLimitScreen() throws Exception {
        // Makes the backend answer with its IP-limit code.
        backend.forcedCode = BackendStandIn.IP_LIMIT;
        // Uses start rather than startMain, because the home page data never arrives here.
        MainActivity main = start(MainActivity.class, MainActivity.getCallingIntent(app()));
        Intent next = waitForNextActivity(main);
        assertEquals(IpLimitActivity.class.getName(), next.getComponent().getClassName());
        IpLimitActivity limit = start(IpLimitActivity.class, next);
        // The limit screen shows the client address that the backend saw.
        assertTrue(textOf(limit.getWindow().getDecorView()).contains("127.0.0.1（本机）"));
        HomeTabTestSupport.click(limit.findViewById(R.id.bt_contact_online_customer));
        // The contact button opens the online service page in the web view.
        assertTrue(WalletTestSupport.http(waitForNextActivity(limit).getStringExtra("siteUrl"), null).startsWith("在线客服"));
    }
}
