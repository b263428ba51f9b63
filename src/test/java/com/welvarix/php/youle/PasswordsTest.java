/*
 * Robolectric tests of the two password screens reached from the account settings hub: changing
 * the login password, and setting or changing the payment password. Each test logs a user into the
 * backend and opens the screen through openUpdatePwd or openPaymentPassword. It types into the
 * fields, clicks submit, and then checks the toast and the password the backend stored for that
 * user. Input errors are read at once with lastToast because they show before any request, while
 * answers from the backend are awaited with waitForToast.
 */
package com.welvarix.php.youle;

import android.view.View;

import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.updatepwd.UpdatePwdActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountsettings.AccountSettingsActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountsettings.paymentpassword.PaymentPasswordActivity;
import com.welvarix.php.youle.ui.module.usercenter.login.LoginActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.app;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.lastToast;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.nextIntent;
import static com.welvarix.php.youle.MineTestSupport.screen;
import static com.welvarix.php.youle.MineTestSupport.start;
import static com.welvarix.php.youle.MineTestSupport.type;
import static com.welvarix.php.youle.MineTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the login password and setting or changing the payment password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordsTest extends ScreensTest {

    /**
     * Starts a fresh settings hub, taps its login password entry and returns the UpdatePwdActivity
     * that the tap leads to.
     */
    static UpdatePwdActivity openUpdatePwd() {
        AccountSettingsActivity hub = start(AccountSettingsActivity.class);
        click(hub, R.id.account_settings_change_login_password_tv);
        return next(hub, UpdatePwdActivity.class);
    }

    static PaymentPasswordActivity openPaymentPassword() {
        AccountSettingsActivity hub = start(AccountSettingsActivity.class);
        click(hub, R.id.account_settings_payment_password_tv);
        return next(hub, PaymentPasswordActivity.class);
    }

    /**
     * Types the old, new and confirmed passwords in that order, then submits; an empty string
     * leaves that field empty.
     */
    static void fillPwd(UpdatePwdActivity screen, String old, String fresh, String confirm) {
        type(screen, R.id.update_pwd_original_password_et, old);
        type(screen, R.id.update_pwd_new_password_et, fresh);
        type(screen, R.id.update_pwd_confirm_password_et, confirm);
        click(screen, R.id.update_pwd_modify_btn);
    }

    @Test
    public void newLoginPasswordLogsTheUserOutAndOpensTheLoginScreen() throws Exception {
        BackendStandIn.User user = logIn(backend, "pwduser", "oldpass1", "MONEY_CUSTOMER");
        // The mine tab is opened and waited on first, so that it can later be seen to switch to
        // its logged-out state.
        MainActivity main = MineTabTest.openMineTab();
        waitUntil("the mine tab's user", () -> screen(main).contains("pwduser"));

        UpdatePwdActivity screen = openUpdatePwd();
        fillPwd(screen, "oldpass1", "newpass2", "newpass2");
        waitForToast("密码修改成功,请重新登录");
        // A successful change leads to the login screen and ends the password screen.
        nextIntent(screen, LoginActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("newpass2", user.password);
        // The stored token is cleared.
        assertEquals("", ReqArgsLocalDataSource.getInstance(app()).getToken());
        // The mine tab shows the logged-out state without saying the user logged out.
        waitUntil("the logged-out mine tab", () -> screen(main).contains("请登录"));
        assertFalse(ShadowToast.showedToast("退出成功"));
    }

    @Test
    public void loginPasswordNeedsAllFieldsTheSameNewPasswordTwiceAndTheRightOldOne() throws Exception {
        BackendStandIn.User user = logIn(backend, "pwdrules", "oldpass1", "MONEY_CUSTOMER");
        UpdatePwdActivity screen = openUpdatePwd();
        // An empty old password is refused on the screen, so the toast is already there when
        // lastToast is read.
        fillPwd(screen, "", "newpass2", "newpass2");
        assertEquals("原密码不能为空", lastToast());
        // Two different new passwords are refused the same way, before any request.
        fillPwd(screen, "oldpass1", "newpass2", "newpass3");
        assertEquals("两次输入的新密码不一致", lastToast());
        // A wrong old password passes the screen's checks and only the backend refuses it, so its
        // toast is awaited and the stored password stays as it was.
        fillPwd(screen, "wrongold", "newpass2", "newpass2");
        waitForToast("原密码错误");
        assertEquals("oldpass1", user.password);
    }

    @Test
    public void paymentPasswordIsSetOnceThenChangedWithTheOldOne() throws Exception {
        BackendStandIn.User user = logIn(backend, "payuser", "secret88", "MONEY_CUSTOMER");
        PaymentPasswordActivity first = openPaymentPassword();
        assertEquals("支付密码", MineTestSupport.text(first, R.id.tv_title));
        // With no payment password set yet, the screen hides the old password field.
        assertFalse(first.findViewById(R.id.payment_password_original_password_et).isShown());
        type(first, R.id.payment_password_new_password_et, "123456");
        type(first, R.id.payment_password_confirm_password_et, "123456");
        click(first, R.id.payment_password_modify_btn);
        waitForToast("修改成功");
        assertTrue(first.isFinishing());
        // The backend keeps the payment password in the user's data under payPassword.
        assertEquals("123456", user.data.get("payPassword"));

        PaymentPasswordActivity change = openPaymentPassword();
        View old = change.findViewById(R.id.payment_password_original_password_et);
        // The old password field appears only once the screen has learned that a payment password
        // exists, so the test waits for it.
        waitUntil("the original password field", old::isShown);
        type(change, R.id.payment_password_original_password_et, "000000");
        type(change, R.id.payment_password_new_password_et, "654321");
        type(change, R.id.payment_password_confirm_password_et, "654321");
        click(change, R.id.payment_password_modify_btn);
        waitForToast("原支付密码错误");
        // Only the old password is retyped; the new and confirmed fields keep what was typed
        // before the refusal.
        type(change, R.id.payment_password_original_password_et, "123456");
        click(change, R.id.payment_password_modify_btn);
        waitForToast("修改成功");
        assertEquals("654321", user.data.get("payPassword"));
    }

    @Test
    public void paymentPasswordNeedsANewOneConfirmedTwice() throws Exception {
        BackendStandIn.User user = logIn(backend, "payrules", "secret88", "MONEY_CUSTOMER");
        PaymentPasswordActivity screen = openPaymentPassword();
        // Submitting with every field empty is refused on the screen.
        click(screen, R.id.payment_password_modify_btn);
        assertEquals("新密码不能为空", lastToast());
        type(screen, R.id.payment_password_new_password_et, "123456");
        // A five-digit confirmation against a six-digit new password counts as a mismatch.
        type(screen, R.id.payment_password_confirm_password_et, "12345");
        click(screen, R.id.payment_password_modify_btn);
        assertEquals("两次输入的新密码不一致", lastToast());
        // No payPassword entry was stored for the user.
        assertFalse(user.data.containsKey("payPassword"));
    }
}
