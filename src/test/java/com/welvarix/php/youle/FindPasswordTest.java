package com.welvarix.php.youle;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvarix.php.youle.ui.module.app.main.WebViewActivity;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.FindPwdActivity;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.email.FindPwdByEmailFragment;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.onlinecustomerservice.FindPwdByCustomerServiceFragment;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.sms.FindPwdBySmsFragment;
import com.welvarix.php.youle.ui.module.usercenter.login.LoginActivity;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendStandIn;

import static com.welvarix.php.youle.AccountTestSupport.calls;
import static com.welvarix.php.youle.AccountTestSupport.captcha;
import static com.welvarix.php.youle.AccountTestSupport.click;
import static com.welvarix.php.youle.AccountTestSupport.leaveApp;
import static com.welvarix.php.youle.AccountTestSupport.open;
import static com.welvarix.php.youle.AccountTestSupport.page;
import static com.welvarix.php.youle.AccountTestSupport.startApp;
import static com.welvarix.php.youle.AccountTestSupport.tab;
import static com.welvarix.php.youle.AccountTestSupport.type;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Finding a lost password by SMS, by email or through the online customer service. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest extends StandInTest {

    /**
     * The application context, set in setUp and used again in tearDown.
     */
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
    public void findPasswordBySmsFromTheLoginScreenThenLogInWithTheNewOne() {
        BackendStandIn.User user = user("ivy0001", "13811112222", "ivy@example.com");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        // The find screen is built from the intent the login screen started, as a real tap on
        // forget-password would do.
        FindPwdActivity find = open(FindPwdActivity.class, waitForNextActivity(login));
        View sms = page(find.getSupportFragmentManager(), FindPwdBySmsFragment.class);
        type(sms, R.id.et_game_account, "ivy0001");
        type(sms, R.id.et_telephone_num, "13811112222");
        type(sms, R.id.et_verify_code, captcha(backend, context, 2));
        click(sms.findViewById(R.id.bt_find_pwd));

        // The reply arrives asynchronously. The phone's middle four digits are masked, turning
        // 13811112222 into 138****2222.
        waitUntil("the reply", () -> "新密码已发送至手机 138****2222".equals(ShadowToast.getTextOfLatestToast()));
        // On success the find screen finishes itself, returning to the login screen that is still
        // open.
        assertTrue(find.isFinishing());
        assertNotEquals("secret01", user.password);
        // The new password is the first message in the user's outbox, prefixed as an SMS.
        assertEquals("短信：您的新密码是 " + user.password, outbox(user).get(0));

        // Logging in with the new password on the waiting login screen. The screen finishing shows
        // that the server accepted it.
        type(login, R.id.et_account, "ivy0001");
        type(login, R.id.et_pwd, user.password);
        click(login, R.id.bt_login);
        waitUntil("the login screen to close", login::isFinishing);
    }

    @Test
    public void findPasswordByEmail() {
        BackendStandIn.User user = user("jack001", "13833334444", "jack@example.com");
        FindPwdActivity find = open(FindPwdActivity.class);
        // Tab 1 of the find screen's tab strip selects the email page.
        tab(find, R.id.find_pwd_stl, 1);
        View email = page(find.getSupportFragmentManager(), FindPwdByEmailFragment.class);
        type(email, R.id.et_game_account, "jack001");
        type(email, R.id.et_register_email, "jack@example.com");
        type(email, R.id.et_verify_code, captcha(backend, context, 2));
        click(email.findViewById(R.id.bt_find_pwd));

        waitUntil("the reply", () -> "新密码已发送至邮箱 j***@example.com".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(find.isFinishing());
        assertEquals("邮件：您的新密码是 " + user.password, outbox(user).get(0));
    }

    @Test
    public void aMalformedEmailIsRefusedBeforeSending() {
        FindPwdActivity find = open(FindPwdActivity.class);
        View email = page(find.getSupportFragmentManager(), FindPwdByEmailFragment.class);
        type(email, R.id.et_game_account, "jack001");
        // The address has no @, so the page rejects it before making any request.
        type(email, R.id.et_register_email, "jack.example.com");
        // Any code will do, since the request must never be sent.
        type(email, R.id.et_verify_code, "7");
        // The call count on the email endpoint before the click. An equal count afterwards shows
        // that no request was made.
        long sent = calls(backend, "v1/findPasswordByEmail");
        click(email.findViewById(R.id.bt_find_pwd));
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, calls(backend, "v1/findPasswordByEmail"));
    }

    @Test
    public void findPasswordThroughTheOnlineCustomerService() {
        FindPwdActivity find = open(FindPwdActivity.class);
        // Tab 2 selects the online customer service page.
        tab(find, R.id.find_pwd_stl, 2);
        View service = page(find.getSupportFragmentManager(), FindPwdByCustomerServiceFragment.class);
        click(service.findViewById(R.id.bt_contact_online_customer));
        Intent web = waitForNextActivity(find);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("siteUrl").startsWith(backend.baseUrl() + "cs/live800"));
        assertEquals("在线客服", web.getStringExtra("title"));
    }

    private static BackendStandIn.User user(String name, String phone, String email) {
        // Every user made here starts with secret01, which the SMS test checks has been replaced.
        BackendStandIn.User user = new BackendStandIn.User(name, "secret01");
        user.phone = phone;
        user.email = email;
        backend.users.put(name, user);
        return user;
    }

    @SuppressWarnings("unchecked")
    static List<String> outbox(BackendStandIn.User user) {
        return (List<String>) user.data.get("outbox");
    }
}
