package com.welvarix.php.youle;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.home.joinregister.JoinRegisterActivity;
import com.welvarix.php.youle.ui.module.usercenter.clientdownloads.ClientDownloadsActivity;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.CustomerServiceActivity;
import com.welvarix.php.youle.ui.module.usercenter.login.LoginActivity;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.PersonalWalletActivity;
import com.welvarix.php.youle.ui.module.usercenter.register.RegisterActivity;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.HomeTabTestSupport.app;
import static com.welvarix.php.youle.HomeTabTestSupport.appStarted;
import static com.welvarix.php.youle.HomeTabTestSupport.click;
import static com.welvarix.php.youle.HomeTabTestSupport.destroyAll;
import static com.welvarix.php.youle.HomeTabTestSupport.loggedIn;
import static com.welvarix.php.youle.HomeTabTestSupport.start;
import static com.welvarix.php.youle.HomeTabTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The side menu (MainDrawerMenuFragment, in MainActivity's drawer) and the join page
 * (JoinRegisterActivity, from the mine tab).
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuAndJoinPageTest extends StandInTest {

    @Before
    public void setUp() {
        appStarted();
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    /** The menu, pulled in from the left edge. */
    private static View openDrawer(MainActivity main) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.main_drawer_layout);
        // Passing false skips the slide animation, so one looper pass is enough for the drawer to
        // count as open.
        drawer.openDrawer(GravityCompat.START, false);
        // This runs whatever the open posted on the main thread before the menu's state is
        // asserted.
        shadowOf(getMainLooper()).idle();
        View menu = main.findViewById(R.id.main_drawer_menu_fl);
        assertTrue(drawer.isDrawerOpen(menu));
        return menu;
    }

    /** The view of this id that takes taps (the mine tab's layout may hold the id more than once). */
    private static View rowOf(View view, int id) {
        // Depth-first search in child order. A view with the right id but no click listener is
        // passed over, and its children are still searched.
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowOf(((ViewGroup) view).getChildAt(i), id);
                if (row != null) {
                    return row;
                }
            }
        }
        // Null when no clickable view with this id exists in this subtree.
        return null;
    }

    private static String screenOpenedBy(MainActivity main, View row) {
        click(row);
        // The started intent's component class name identifies the screen the row opened.
        return waitForNextActivity(main).getComponent().getClassName();
    }

    @Test
    public void theMenusRowsOpenTheirScreens() throws Exception {
        MainActivity main = startMain();
        View menu = openDrawer(main);
        // The logged-out rows come first. Each click starts one screen, and the next call reads
        // only the screen started after it.
        assertEquals(LoginActivity.class.getName(), screenOpenedBy(main, menu.findViewById(R.id.rl_login)));
        assertEquals(RegisterActivity.class.getName(), screenOpenedBy(main, menu.findViewById(R.id.rl_register)));
        assertEquals(CustomerServiceActivity.class.getName(), screenOpenedBy(main, menu.findViewById(R.id.rl_customer_service)));
        assertEquals(ClientDownloadsActivity.class.getName(), screenOpenedBy(main, menu.findViewById(R.id.rl_client_downloads)));

        // The login happens while the menu is already open. The money rows must therefore check
        // the login state when they are tapped, not when the menu was built.
        loggedIn(backend, "menu01", "secret1");
        // Quick deposit and security withdrawal both lead to the personal wallet.
        assertEquals(PersonalWalletActivity.class.getName(), screenOpenedBy(main, menu.findViewById(R.id.rl_quick_deposit)));
        assertEquals(PersonalWalletActivity.class.getName(), screenOpenedBy(main, menu.findViewById(R.id.rl_security_withdrawal)));
    }

    @Test
    public void loggingOutFromTheMenuEndsTheSession() throws Exception {
        loggedIn(backend, "menu02", "secret1");
        String token = ReqArgsLocalDataSource.getInstance(app()).getToken();
        MainActivity main = startMain();
        View menu = openDrawer(main);
        // While logged in, the login row is hidden and the logout row is shown.
        assertEquals(View.GONE, menu.findViewById(R.id.rl_login).getVisibility());
        View logout = menu.findViewById(R.id.rl_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());

        click(logout);
        // Logout finishes asynchronously. The wait ends when the login row is visible again, and
        // only then are the toast and server state checked.
        waitUntil("the logged-out menu", () -> menu.findViewById(R.id.rl_login).getVisibility() == View.VISIBLE);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // The server has dropped the session stored under the old token.
        assertFalse(backend.sessions.containsKey(token));
        assertEquals(View.GONE, logout.getVisibility());
        // The home page's login/register entry reappears along with the menu's rows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_login_register_tv).getVisibility());
    }

    @Test
    public void loggedOutTheMenusMoneyRowsAskForALoginFirst() {
        MainActivity main = startMain();
        // As a guest, the quick-deposit click shows a dialog instead of starting a screen.
        click(openDrawer(main).findViewById(R.id.rl_quick_deposit));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        assertEquals(app().getString(R.string.tip_login), shadowOf(tip).getMessage().toString());
        // A null next activity shows that no screen was opened behind the dialog.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theMineTabsJoinRowShowsTheJoinPageForThisMember() throws Exception {
        loggedIn(backend, "join01", "secret1");
        MainActivity main = startMain();
        // Child 4 of the tab layout's first child is the mine tab. This index depends on how the
        // tab layout nests its views.
        click(((ViewGroup) main.getMainTabLayout().getChildAt(0)).getChildAt(4));
        // The search starts at the decor view and returns the first clickable view with the join
        // id. Views that share the id but take no taps are skipped.
        click(rowOf(main.getWindow().getDecorView(), R.id.personal_center_player_join_cooperation_tv));
        Intent next = waitForNextActivity(main);
        assertEquals(JoinRegisterActivity.class.getName(), next.getComponent().getClassName());

        // The join screen is built from the captured intent so that whatever the mine tab put in
        // it reaches the screen.
        JoinRegisterActivity join = start(JoinRegisterActivity.class, next);
        assertTrue(textOf(join.getWindow().getDecorView()).contains("注册申请"));
        WebView page = (WebView) join.findViewById(R.id.join_register_wv);
        // The wait covers the web view loading after the screen starts. The URL must carry the
        // logged-in name as referrer.
        waitUntil("the join page", () -> (backend.baseUrl() + "join/register?referrer=join01").equals(shadowOf(page).getLastLoadedUrl()));
        // The loaded address is fetched again over HTTP to check that the page body begins with
        // 加盟代理.
        assertTrue(WalletTestSupport.http(shadowOf(page).getLastLoadedUrl(), null).startsWith("加盟代理"));
    }
}
