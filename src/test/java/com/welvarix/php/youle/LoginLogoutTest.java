/*
 * Covers logging in, logging out and re-login against the test backend, whose users and sessions
 * maps the tests fill and read directly. setUp starts the app and tearDown leaves it, so each test
 * opens its own screens. Each result is checked on screen, through the home title buttons, toasts
 * and refilled fields. It is also checked in storage: the "reqeust_args" preferences, and the
 * token from ReqArgsLocalDataSource, which must name a live backend session.
 */
package com.welvarix.php.youle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.login.LoginActivity;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

import static com.welvarix.php.youle.AccountTestSupport.click;
import static com.welvarix.php.youle.AccountTestSupport.leaveApp;
import static com.welvarix.php.youle.AccountTestSupport.loggedIn;
import static com.welvarix.php.youle.AccountTestSupport.open;
import static com.welvarix.php.youle.AccountTestSupport.startApp;
import static com.welvarix.php.youle.AccountTestSupport.text;
import static com.welvarix.php.youle.AccountTestSupport.type;
import static com.welvarix.php.youle.AccountTestSupport.visible;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in from the home page, logging out, and being sent back to log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginLogoutTest extends StandInTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        startApp(context);
    }

    @After
    public void tearDown() {
        leaveApp(context);
    }

    @Test
    public void logInFromTheHomePageAndTheRememberedPasswordComesBack() {
        backend.users.put("alice01", new BackendStandIn.User("alice01", "secret01"));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.home_login_register_tv);
        LoginActivity login = open(LoginActivity.class, waitForNextActivity(main));
        type(login, R.id.et_account, "alice01");
        type(login, R.id.et_pwd, "secret01");
        // Ticking the remember box is what makes the second login screen at the end of this test
        // refill both fields and the box.
        click(login, R.id.cb_login_pwd_status);
        click(login, R.id.bt_login);

        // Login runs asynchronously; the screen finishing shows the reply has been handled.
        waitUntil("the login screen to close", login::isFinishing);
        assertTrue(ShadowToast.showedToast("登录成功"));
        SPUtils sp = new SPUtils(context, "reqeust_args");
        assertEquals("MONEY_CUSTOMER", sp.getString("user_role"));
        assertEquals("alice01", sp.getString("user_loginname"));
        // The token the app holds must be a key of the backend's sessions, tying the stored login
        // to the account just typed.
        String token = ReqArgsLocalDataSource.getInstance(context).getToken();
        assertEquals("alice01", backend.sessions.get(token).loginname);
        // The raw preference must not contain the token, because it is kept encrypted; only
        // ReqArgsLocalDataSource returns it readable.
        assertFalse("stored encrypted", sp.getString("req_token").contains(token));
        // The home page updates its title after the login screen closes, so the test waits instead
        // of checking at once.
        waitUntil("the home title's logout button", () -> visible(main, R.id.home_title_logout_ib));
        assertFalse(visible(main, R.id.home_login_register_tv));

        LoginActivity again = open(LoginActivity.class);
        assertEquals("alice01", text(again, R.id.et_account));
        assertEquals("secret01", text(again, R.id.et_pwd));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_login_pwd_status)).isChecked());
    }

    @Test
    public void logInWithoutAPasswordAsksForIt() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_account, "alice01");
        click(login, R.id.bt_login);
        // The missing password is caught on the device and the toast is shown synchronously, so it
        // is checked without waiting.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logInWithAWrongPasswordShowsTheServersRefusal() {
        backend.users.put("bob0001", new BackendStandIn.User("bob0001", "secret01"));
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_account, "bob0001");
        type(login, R.id.et_pwd, "wrong001");
        click(login, R.id.bt_login);
        waitUntil("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login leaves no token, which getToken reports as the empty string.
        assertEquals("", ReqArgsLocalDataSource.getInstance(context).getToken());
    }

    @Test
    public void logOutFromTheHomeTitle() {
        // loggedIn gives the app a saved session for this user and returns its token, so the home
        // page opens already logged in.
        String token = loggedIn(backend, context, "carol01");
        MainActivity main = open(MainActivity.class);
        assertTrue(visible(main, R.id.home_title_logout_ib));
        click(main, R.id.home_title_logout_ib);

        waitUntil("the home title's login button", () -> visible(main, R.id.home_login_register_tv));
        assertFalse(visible(main, R.id.home_title_logout_ib));
        // Logging out must end the session in the backend as well as clear the token on the
        // device.
        assertFalse(backend.sessions.containsKey(token));
        assertEquals("", ReqArgsLocalDataSource.getInstance(context).getToken());
    }

    @Test
    public void anExpiredSessionAsksToLogInAgainAndLeadsToTheLoginScreen() {
        String token = loggedIn(backend, context, "dave001");
        // Removing the session invalidates the token the app still holds, so its next
        // authenticated request is refused.
        backend.sessions.remove(token);
        MainActivity main = open(MainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(0);
        // The tab strip's first child holds the tab views; clicking the last tab makes a request
        // with the dead token, and the test waits for the dialog that follows.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();

        waitUntil("the log-in-again tip", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(textOf(tip.getWindow().getDecorView()).contains("请重新登录"));
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = waitForNextActivity(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = open(LoginActivity.class, next);
        // Only the password is typed: the account field arrives filled, as the login as dave001
        // below proves.
        type(login, R.id.et_pwd, "secret01");
        click(login, R.id.bt_login);
        waitUntil("the login screen to close", login::isFinishing);
        assertEquals("dave001", backend.sessions.get(ReqArgsLocalDataSource.getInstance(context).getToken()).loginname);
    }

    @Test
    public void afterARestartTheSavedTokenLogsInAgain() {
        String token = loggedIn(backend, context, "erin001");
        MainActivity main = open(MainActivity.class);
        // The backend sets lastLoginTime on the user when the saved token logs in, so waiting for
        // that key shows that opening the main screen sent the token login.
        waitUntil("the token login", () -> backend.users.get("erin001").data.containsKey("lastLoginTime"));
        assertTrue(visible(main, R.id.home_title_logout_ib));
        assertTrue(backend.sessions.containsKey(token));
    }
}
