package com.welvarix.php.youle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.login.LoginActivity;
import com.welvarix.php.youle.ui.module.usercenter.register.RegisterActivity;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

import static com.welvarix.php.youle.AccountTestSupport.calls;
import static com.welvarix.php.youle.AccountTestSupport.captcha;
import static com.welvarix.php.youle.AccountTestSupport.click;
import static com.welvarix.php.youle.AccountTestSupport.leaveApp;
import static com.welvarix.php.youle.AccountTestSupport.open;
import static com.welvarix.php.youle.AccountTestSupport.startApp;
import static com.welvarix.php.youle.AccountTestSupport.type;
import static com.welvarix.php.youle.AccountTestSupport.visible;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Registering from the login screen: the form's checks, the captcha and the agreement. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends StandInTest {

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
    public void registerFromTheLoginScreenLogsTheNewUserIn() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.home_login_register_tv);
        LoginActivity login = open(LoginActivity.class, waitForNextActivity(main));
        click(login, R.id.bt_click_register);
        RegisterActivity register = open(RegisterActivity.class, waitForNextActivity(login));

        click(register, R.id.tv_register_statement);
        Intent protocol = waitForNextActivity(register);
        assertEquals(backend.baseUrl() + "protocol/register.html", protocol.getStringExtra("siteUrl"));

        fill(register, "frank01", "secret01", "secret01", "frank@example.com", "13812345678");
        type(register, R.id.et_verify_code, captcha(backend, context, 1));
        click(register, R.id.bt_register);

        // The success dialog appears after the server's answer arrives, so the test waits for it.
        waitUntil("the register success dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(textOf(done.getWindow().getDecorView()).contains("恭喜您注册成功"));
        // The login screen behind the form is already finishing when the dialog shows, before its
        // button is pressed.
        assertTrue(login.isFinishing());
        click(done.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(register.isFinishing());

        BackendStandIn.User user = backend.users.get("frank01");
        assertEquals("13812345678", user.phone);
        assertEquals("frank@example.com", user.email);
        // The token the app stored must map to the new user's session, which shows that
        // registering also logged them in.
        assertEquals(user, backend.sessions.get(ReqArgsLocalDataSource.getInstance(context).getToken()));
        waitUntil("the home title's logout button", () -> visible(main, R.id.home_title_logout_ib));
    }

    @Test
    public void passwordsThatDifferAreRefusedBeforeSending() {
        RegisterActivity register = open(RegisterActivity.class);
        fill(register, "grace01", "secret01", "secret02", "grace@example.com", "13812345678");
        type(register, R.id.et_verify_code, captcha(backend, context, 1));
        // Counting register calls before the tap lets the check below prove that the mismatch was
        // caught locally.
        long sent = calls(backend, "v1/register");
        click(register, R.id.bt_register);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, calls(backend, "v1/register"));
    }

    @Test
    public void aTakenNameIsRefusedByTheServerAndANewCaptchaIsDrawn() {
        // Seeding the name beforehand makes the server refuse it with the taken-name message.
        backend.users.put("henry01", new BackendStandIn.User("henry01", "secret01"));
        RegisterActivity register = open(RegisterActivity.class);
        fill(register, "henry01", "secret02", "secret02", "henry@example.com", "13912345678");
        type(register, R.id.et_verify_code, captcha(backend, context, 1));
        long before = calls(backend, "v1/getValidateCode");
        click(register, R.id.bt_register);
        waitUntil("the refusal", () -> "该账号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request must leave the earlier user's password unchanged.
        assertEquals("secret01", backend.users.get("henry01").password);
        // A rising count of captcha requests shows that a fresh captcha was fetched after the
        // refusal.
        waitUntil("a new captcha", () -> calls(backend, "v1/getValidateCode") > before);
    }

    /**
     * Fills the five text fields in form order; the captcha is typed separately because each test
     * fetches its own.
     */
    private static void fill(RegisterActivity register, String name, String pwd, String confirm, String email, String phone) {
        type(register, R.id.et_username, name);
        type(register, R.id.et_user_pwd, pwd);
        type(register, R.id.et_confirm_pwd, confirm);
        type(register, R.id.et_email, email);
        type(register, R.id.et_contact_number, phone);
    }
}
