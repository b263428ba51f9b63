/*
 * Robolectric tests that drive the account-recovery screens: finding an account by SMS or email,
 * locking an account with five wrong passwords and unlocking it by details or by password, and
 * where each row of the safe-centre menu leads. Each test puts users straight into backend.users
 * through user, fills fields and taps buttons with the AccountTestSupport helpers, then waits for
 * the latest toast. It then checks backend state such as the user's outbox, the user's data map or
 * a count of calls to an endpoint. setUp runs startApp on the application Context before every
 * test, and tearDown passes the same Context to leaveApp.
 */
package com.welvarix.php.youle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvarix.php.youle.ui.module.usercenter.accountsetting.updatepwd.UpdatePwdActivity;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.BankCardManagementActivity;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.FindPwdActivity;
import com.welvarix.php.youle.ui.module.usercenter.login.LoginActivity;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.SafeCenterActivity;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.FindAccountActivity;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.email.EmailFindAccountFragment;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.sms.SmsFindAccountFragment;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.UnlockAccountActivity;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.infounlock.InfoUnlockAccountFragment;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.pwdunlock.PwdUnlockAccountFragment;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendStandIn;

import static com.welvarix.php.youle.AccountTestSupport.calls;
import static com.welvarix.php.youle.AccountTestSupport.captcha;
import static com.welvarix.php.youle.AccountTestSupport.click;
import static com.welvarix.php.youle.AccountTestSupport.leaveApp;
import static com.welvarix.php.youle.AccountTestSupport.loggedIn;
import static com.welvarix.php.youle.AccountTestSupport.open;
import static com.welvarix.php.youle.AccountTestSupport.page;
import static com.welvarix.php.youle.AccountTestSupport.startApp;
import static com.welvarix.php.youle.AccountTestSupport.tab;
import static com.welvarix.php.youle.AccountTestSupport.type;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The safe centre and the screens it leads to: find account, unlock account. */
@RunWith(RobolectricTestRunner.class)
public class SafeCentreTest extends StandInTest {

    /**
     * The application Context from Robolectric, set in setUp and passed on to startApp, leaveApp,
     * captcha and loggedIn.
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
    public void findAccountBySms() {
        // The phone and email given here must match what is typed below, and the reply toast shows
        // them masked; the password is always secret01, set by user.
        BackendStandIn.User user = user("kate001", "13855556666", "kate@example.com");
        FindAccountActivity find = open(FindAccountActivity.class);
        View sms = page(find.getSupportFragmentManager(), SmsFindAccountFragment.class);
        type(sms, R.id.et_phone, "13855556666");
        type(sms, R.id.et_code, captcha(backend, context, 2));
        click(sms.findViewById(R.id.bt_commit));

        // Waits on the toast instead of asserting at once, because the reply comes later; only
        // then is the outbox read, and its first entry must carry the account name.
        waitUntil("the reply", () -> "账号已发送至手机 138****6666".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("短信：您的账号是 kate001", outbox(user).get(0));
    }

    @Test
    public void findAccountByEmail() {
        BackendStandIn.User user = user("liam001", "13877778888", "liam@example.com");
        FindAccountActivity find = open(FindAccountActivity.class);
        // Tab 1 of the strip switches to the email page; the SMS page needs no tab call, so it is
        // the one shown first.
        tab(find, R.id.find_account_stl, 1);
        View email = page(find.getSupportFragmentManager(), EmailFindAccountFragment.class);
        type(email, R.id.et_email, "liam@example.com");
        type(email, R.id.et_code, captcha(backend, context, 2));
        click(email.findViewById(R.id.bt_commit));

        waitUntil("the reply", () -> "账号已发送至邮箱 l***@example.com".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("邮件：您的账号是 liam001", outbox(user).get(0));
    }

    @Test
    public void aPhoneThatIsNotAMobileNumberIsRefusedBeforeSending() {
        FindAccountActivity find = open(FindAccountActivity.class);
        View sms = page(find.getSupportFragmentManager(), SmsFindAccountFragment.class);
        // A number starting with 2 is refused as not a mobile number; the code field gets a single
        // digit, and the toast asserted is the phone error.
        type(sms, R.id.et_phone, "23855556666");
        type(sms, R.id.et_code, "7");
        // Counts calls to the find-by-phone endpoint before the tap; an equal count after it shows
        // the app refused without sending a request.
        long sent = calls(backend, "v1/findAccountByPhone");
        click(sms.findViewById(R.id.bt_commit));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, calls(backend, "v1/findAccountByPhone"));
    }

    @Test
    public void fiveWrongPasswordsLockTheAccountAndItsDetailsUnlockIt() {
        BackendStandIn.User user = user("mike001", "13899990000", "mike@example.com");
        // The real name must equal the one typed into the unlock form later.
        user.accountName = "张三";
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_account, "mike001");
        // Tries wrong001 to wrong005 in turn; each try waits for the toast count to rise instead
        // of for a text, so a refusal is still seen when two toasts read the same.
        for (int i = 1; i <= 5; i++) {
            int toasts = ShadowToast.shownToastCount();
            type(login, R.id.et_pwd, "wrong00" + i);
            click(login, R.id.bt_login);
            waitUntil("the refusal", () -> ShadowToast.shownToastCount() > toasts);
        }
        assertEquals("密码连续错误5次，账号已被锁定", ShadowToast.getTextOfLatestToast());
        // The correct password is refused too once the account is locked.
        type(login, R.id.et_pwd, "secret01");
        click(login, R.id.bt_login);
        waitUntil("the refusal", () -> "账号已被锁定，请先解锁账号".equals(ShadowToast.getTextOfLatestToast()));

        UnlockAccountActivity unlock = open(UnlockAccountActivity.class);
        View info = page(unlock.getSupportFragmentManager(), InfoUnlockAccountFragment.class);
        type(info, R.id.et_game_account, "mike001");
        type(info, R.id.et_real_name, "张三");
        type(info, R.id.et_phone, "13899990000");
        type(info, R.id.et_email, "mike@example.com");
        click(info.findViewById(R.id.bt_commit));
        waitUntil("the reply", () -> "账号 mike001 已解锁，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        // Taps login again with secret01 still in the password field; the login screen finishing
        // is taken as a successful login.
        click(login, R.id.bt_login);
        waitUntil("the login screen to close", login::isFinishing);
    }

    @Test
    public void unlockByPassword() {
        BackendStandIn.User user = user("nina001", "13800001111", "nina@example.com");
        // Marks the account locked directly in its data map, skipping the five wrong tries.
        user.data.put("locked", true);
        UnlockAccountActivity unlock = open(UnlockAccountActivity.class);
        // Tab 1 of this strip is the password page.
        tab(unlock, R.id.unlock_account_stl, 1);
        View pwd = page(unlock.getSupportFragmentManager(), PwdUnlockAccountFragment.class);
        type(pwd, R.id.et_game_account, "nina001");
        type(pwd, R.id.et_pwd, "secret01");
        click(pwd.findViewById(R.id.bt_commit));
        waitUntil("the reply", () -> "账号 nina001 已解锁，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Unlocking removes the locked key instead of setting it to false.
        assertFalse(user.data.containsKey("locked"));
    }

    @Test
    public void unlockingByDetailsNeedsEveryField() {
        UnlockAccountActivity unlock = open(UnlockAccountActivity.class);
        View info = page(unlock.getSupportFragmentManager(), InfoUnlockAccountFragment.class);
        type(info, R.id.et_game_account, "mike001");
        type(info, R.id.et_real_name, "张三");
        type(info, R.id.et_phone, "13899990000");
        // The email field is left blank on purpose; the unchanged call count shows the form stops
        // before any request.
        long sent = calls(backend, "v1/unlockAccountByInfo");
        click(info.findViewById(R.id.bt_commit));
        assertEquals("请输入您注册的邮箱", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, calls(backend, "v1/unlockAccountByInfo"));
    }

    @Test
    public void theSafeCentreMenuLeadsToEachScreenAndAsksToLogInForPasswordAndCards() {
        SafeCenterActivity menu = open(SafeCenterActivity.class);
        // Each opened call taps a row and reads the next started intent, so these three rows open
        // their screens without a login.
        assertEquals(FindAccountActivity.class.getName(), opened(menu, R.id.tv_find_account));
        assertEquals(FindPwdActivity.class.getName(), opened(menu, R.id.tv_find_pwd));
        assertEquals(UnlockAccountActivity.class.getName(), opened(menu, R.id.tv_unlock_account));

        // Without a login this row shows a tip dialog instead of a screen; the dialog's positive
        // button then starts LoginActivity.
        click(menu, R.id.tv_modify_pwd);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(textOf(tip.getWindow().getDecorView()).contains("您还没有登录，请先登录"));
        click(tip.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // After loggedIn, this row and the card row open their screens directly.
        loggedIn(backend, context, "olga001");
        assertEquals(UpdatePwdActivity.class.getName(), opened(menu, R.id.tv_modify_pwd));
        assertEquals(BankCardManagementActivity.class.getName(), opened(menu, R.id.tv_unbind_card));
    }

    /**
     * Returns the class name of the activity the tap started, or null when none started, so a row
     * that opens nothing fails the assertEquals with null. getNextStartedActivity also removes the
     * intent it returns, so each call sees only its own tap.
     */
    private static String opened(SafeCenterActivity menu, int row) {
        click(menu, row);
        Intent next = shadowOf(menu).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Builds a user with password secret01, sets phone and email, and stores it in backend.users
     * under its name, so a second call with the same name replaces the first.
     */
    private static BackendStandIn.User user(String name, String phone, String email) {
        BackendStandIn.User user = new BackendStandIn.User(name, "secret01");
        user.phone = phone;
        user.email = email;
        backend.users.put(name, user);
        return user;
    }

    /**
     * The outbox is held untyped in the user's data map, hence the unchecked cast; the result is
     * null when the map has no outbox key.
     */
    @SuppressWarnings("unchecked")
    private static List<String> outbox(BackendStandIn.User user) {
        return (List<String>) user.data.get("outbox");
    }
}
