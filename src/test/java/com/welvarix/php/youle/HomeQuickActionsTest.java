/*
 * Clicks the home page's quick entries as a logged-in member and checks the web address each one
 * opens in WebViewActivity. Some of those addresses are fetched to confirm the backend serves the
 * expected page. pageOpenedBy does the click, asserts that the next screen is the web view and
 * returns its siteUrl extra. Each test logs in under its own name before startMain, so the
 * addresses carry that name. The last test stays logged out and checks the login prompts instead.
 * findWebView walks the view tree depth-first to reach the web view inside the started screen.
 */
package com.welvarix.php.youle;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.app.main.WebViewActivity;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.HomeTabTestSupport.app;
import static com.welvarix.php.youle.HomeTabTestSupport.appStarted;
import static com.welvarix.php.youle.HomeTabTestSupport.destroyAll;
import static com.welvarix.php.youle.HomeTabTestSupport.click;
import static com.welvarix.php.youle.HomeTabTestSupport.loggedIn;
import static com.welvarix.php.youle.HomeTabTestSupport.start;
import static com.welvarix.php.youle.HomeTabTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page's quick actions: each asks the stand-in for its addresses, checks the first entry
 * line where there are several, and opens the page in the app's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeQuickActionsTest extends StandInTest {

    @Before
    public void setUp() {
        appStarted();
    }

    /** Clicks the view and returns the address of the web page the app opens for it. */
    private static String pageOpenedBy(MainActivity main, View view) {
        // click idles the main looper, and waitForNextActivity then waits for the screen start.
        click(view);
        Intent next = waitForNextActivity(main);
        // Every entry checked here lands in the web view; a different screen fails at this point.
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The page address travels as the siteUrl extra.
        return next.getStringExtra("siteUrl");
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    @Test
    public void depositOpensThePayPageInTheWebView() throws Exception {
        // Logged in before startMain, so the home page loads as it does for a member.
        loggedIn(backend, "quick01", "secret1");
        MainActivity main = startMain();
        // Drops the requests the page made while it loaded.
        backend.requests.clear();

        click(main.findViewById(R.id.home_deposit_quick_entrance));
        Intent next = waitForNextActivity(main);
        String payPage = next.getStringExtra("siteUrl");
        // The pay page is an order address under this backend's host.
        assertTrue(payPage, payPage.startsWith(backend.baseUrl() + "pay/order/"));

        // The web view screen is started with the same intent, to check that it loads that
        // address.
        WebViewActivity web = start(WebViewActivity.class, next);
        WebView webView = findWebView(web.getWindow().getDecorView());
        // getLastLoadedUrl reports the latest address passed to the view's loadUrl.
        assertEquals(payPage, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pointsMallAndBtcHallOpenTheMembersHalls() throws Exception {
        loggedIn(backend, "quick02", "secret1");
        MainActivity main = startMain();
        String points = pageOpenedBy(main, main.findViewById(R.id.home_integral_mall_quick_entrance));
        // The member's name is appended as loginname.
        assertEquals(backend.baseUrl() + "hall/points?loginname=quick02", points);
        // Fetching the address returns a page that starts with the points mall's title.
        assertTrue(WalletTestSupport.http(points, null).startsWith("积分商城"));
        String btc = pageOpenedBy(main, main.findViewById(R.id.home_btc_game_entrance));
        assertEquals(backend.baseUrl() + "hall/btc?loginname=quick02", btc);
        assertTrue(WalletTestSupport.http(btc, null).startsWith("BTC大厅"));
    }

    @Test
    public void aHotGameOpensThatGame() throws Exception {
        loggedIn(backend, "quick03", "secret1");
        MainActivity main = startMain();
        RecyclerView hotGames = (RecyclerView) main.findViewById(R.id.home_recommend_game_rv);
        // RecyclerView binds rows only after layout, so the test waits until position 1 exists.
        waitUntil("the hot games' rows", () -> hotGames.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the MG hot game. Its address names line1, the platform, the user and the
        // game.
        assertEquals(backend.baseUrl() + "game/line1/MG?user=quick03&game=MG_hot",
                pageOpenedBy(main, hotGames.findViewHolderForAdapterPosition(1).itemView));
    }

    @Test
    public void moreGamesOpensThePtLobbyWithTheTipOnlyTheFirstTime() throws Exception {
        loggedIn(backend, "quick04", "secret1");
        MainActivity main = startMain();
        // The lobby address without the tips flag.
        String lobby = backend.baseUrl() + "game/line1/PT?user=quick04";
        // The first open adds tips=Y and the second adds tips=N, so the tip shows only once.
        assertEquals(lobby + "&tips=Y", pageOpenedBy(main, main.findViewById(R.id.home_more_game_tv)));
        // The lobby page itself is served without the flag.
        assertTrue(WalletTestSupport.http(lobby, null).startsWith("PT老虎机"));
        assertEquals(lobby + "&tips=N", pageOpenedBy(main, main.findViewById(R.id.home_more_game_tv)));
    }

    @Test
    public void loggedOutTheQuickActionsAskForALoginFirst() {
        // No login in this test.
        MainActivity main = startMain();
        // Deposit shows the login tip dialog at once.
        click(main.findViewById(R.id.home_deposit_quick_entrance));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        assertEquals(app().getString(R.string.tip_login), shadowOf(tip).getMessage().toString());
        // Dismissed so that the next check does not find this dialog.
        tip.dismiss();

        // "More games" asks the stand-in straight away, which wants a login too.
        ShadowDialog.reset();
        // More games waits for the backend's reply, so its dialog appears later and the test polls
        // for it.
        click(main.findViewById(R.id.home_more_game_tv));
        waitUntil("the log-in-again tip", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // This is the backend's log-in-again message, not the local login tip.
        assertEquals("请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither click opened a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static WebView findWebView(View view) {
        // Depth-first search: returns the first WebView it meets, or null when the tree has none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
