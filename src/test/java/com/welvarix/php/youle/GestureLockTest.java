/*
 * Drives the gesture-lock screens under Robolectric against the backend that setUp points the app
 * at, with a member logged in before each test. The tests seed and read the lock's state through
 * the same GestureLockLocalDataSource singleton the screens use. This lets lockWithPattern skip
 * the setup screens and begin from a lock that is already enabled. They cover drawing a new
 * pattern twice, unlocking at start, the five-attempt limit, the return after a long time in the
 * background, and changing the pattern through either the old pattern or the login password.
 * tearDown hands cleanup to MineTestSupport.closeAll.
 */
package com.welvarix.php.youle;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.widget.CompoundButton;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.local.GestureLockLocalDataSource;
import com.welvarix.php.youle.ui.module.app.gestureunlock.GestureUnlockActivity;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.app.splash.SplashActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountsettings.AccountSettingsActivity;
import com.welvarix.php.youle.ui.module.usercenter.gesturepassword.GesturePasswordActivity;
import com.welvarix.php.youle.ui.module.usercenter.gesturepassword.gesturepasswordsetting.GesturePasswordSettingActivity;
import com.welvarix.php.youle.ui.module.usercenter.gesturepassword.validate.ValidateGestureActivity;
import com.welvarix.php.youle.ui.module.usercenter.login.LoginActivity;
import com.welvarix.php.youle.ui.widget.gesturelockview.GestureLockLayout;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;

import static com.welvarix.php.youle.MineTestSupport.app;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.controller;
import static com.welvarix.php.youle.MineTestSupport.draw;
import static com.welvarix.php.youle.MineTestSupport.lastToast;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.nextIntent;
import static com.welvarix.php.youle.MineTestSupport.pointAppAt;
import static com.welvarix.php.youle.MineTestSupport.start;
import static com.welvarix.php.youle.MineTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting the gesture lock, changing it, and the unlock screen at start and after time away. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest extends StandInTest {

    /**
     * Four dots. Three dots are refused with the at-least-four hint, so this is the shortest
     * pattern the setup screen accepts in these tests.
     */
    private static final int[] PATTERN = {0, 1, 2, 5};
    /**
     * Also four dots, so it passes the length check and fails only because it does not match
     * PATTERN.
     */
    private static final int[] WRONG = {3, 4, 5, 8};

    /**
     * The screens use this same storage, so the tests can seed it and read back what the screens
     * saved.
     */
    private GestureLockLocalDataSource gestures;

    @Before
    public void setUp() throws Exception {
        // Done first, before the singleton is fetched and before the login request.
        pointAppAt(backend);
        gestures = GestureLockLocalDataSource.getInstance(app());
        // Every test starts as a logged-in member. The password matters in the last test, where
        // the account-password path must accept it.
        logIn(backend, "gestureuser", "secret88", "MONEY_CUSTOMER");
    }

    @After
    public void tearDown() {
        MineTestSupport.closeAll();
    }

    /**
     * Seeds an enabled lock directly. The answer "[0, 1, 2, 5]" is the form the setup screen
     * itself saves for PATTERN, as the first test asserts.
     */
    private void lockWithPattern() {
        gestures.setGestureLockEnabled(true);
        gestures.saveGestureLockAnswer("[0, 1, 2, 5]");
    }

    /**
     * The setup and unlock screens both use GestureLockLayout, each under its own id, so the
     * callers pass the id.
     */
    private static GestureLockLayout lock(android.app.Activity activity, int id) {
        return (GestureLockLayout) activity.findViewById(id);
    }

    @Test
    public void turningTheLockOnAsksForAPatternDrawnTwice() {
        AccountSettingsActivity hub = start(AccountSettingsActivity.class);
        click(hub, R.id.account_settings_gesture_unlock_tv);
        GesturePasswordActivity settings = next(hub, GesturePasswordActivity.class);
        // Only the first line of the status text is compared, because the view carries more text
        // after a line break.
        assertEquals("手势密码已关闭", text(settings, R.id.gesture_password_gesture_password_tv).split("\n")[0]);
        ((CompoundButton) settings.findViewById(R.id.gesture_password_gesture_password_sb)).setChecked(true);
        // Turning the switch on is what opens the setup screen.
        GesturePasswordSettingActivity setup = next(settings, GesturePasswordSettingActivity.class);

        GestureLockLayout pad = lock(setup, R.id.gesture_password_setting_gesture_view);
        // Three dots are refused before any first pattern is kept.
        draw(pad, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", text(setup, R.id.gesture_password_setting_hint_tv));
        draw(pad, PATTERN);
        assertEquals("请再次绘制解锁图案", text(setup, R.id.gesture_password_setting_hint_tv));
        // WRONG differs from PATTERN, so the second draw is refused.
        draw(pad, WRONG);
        assertEquals("与第一次绘制的不一致，请重新绘制", text(setup, R.id.gesture_password_setting_hint_tv));
        // Nothing is stored until two draws match.
        assertNull(gestures.getGestureLockAnswer());
        draw(pad, PATTERN);
        // The matching second draw finishes the screen, stores the list form of the dots and
        // switches the lock on.
        assertTrue(setup.isFinishing());
        assertEquals("[0, 1, 2, 5]", gestures.getGestureLockAnswer());
        assertTrue(gestures.isGestureLockEnabled());
    }

    @Test
    public void theAppStartsBehindTheLockUntilThePatternIsDrawn() {
        // With this flag set and the lock enabled, the splash screen's next screen is the unlock
        // screen.
        new SPUtils(app()).putBoolean("guideShowed", true);
        lockWithPattern();
        SplashActivity splash = start(SplashActivity.class);
        GestureUnlockActivity unlock = next(splash, GestureUnlockActivity.class);
        GestureLockLayout pad = lock(unlock, R.id.gesture_unlock_gesture_view);
        draw(pad, WRONG);
        // After one wrong draw four chances remain, which means five attempts in all; the next
        // test uses them all up.
        assertEquals("绘制错误，您还有4次机会", text(unlock, R.id.gesture_unlock_hint_tv));
        // A wrong draw starts no screen.
        assertNull(shadowOf(unlock).getNextStartedActivity());
        draw(pad, PATTERN);
        // The right draw opens MainActivity and finishes the unlock screen.
        nextIntent(unlock, MainActivity.class);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void fiveWrongPatternsLockTheGestureAndAskForTheAccountPassword() {
        lockWithPattern();
        // Started directly with the splash flag set, as if the splash screen had opened it.
        Intent intent = new Intent(app(), GestureUnlockActivity.class).putExtra("isFromSplashPage", true);
        GestureUnlockActivity unlock = start(GestureUnlockActivity.class, intent);
        GestureLockLayout pad = lock(unlock, R.id.gesture_unlock_gesture_view);
        // The chances shown count down from four after the first wrong draw, and the fifth draw
        // ends them.
        for (int i = 0; i < 5; i++) {
            draw(pad, WRONG);
        }
        assertEquals("手势错误次数过多，请重新登录或登录其他账号", text(unlock, R.id.gesture_unlock_hint_tv));
        // The locked state is kept in storage, not only shown on screen.
        assertTrue(gestures.isGestureLockLocked());
        Intent login = nextIntent(unlock, LoginActivity.class);
        // This extra tells LoginActivity that the unlock screen opened it.
        assertTrue(login.getBooleanExtra("FromGestureUnlockPage", false));
    }

    @Test
    public void comingBackAfterTenMinutesAwayShowsTheLock() throws Exception {
        lockWithPattern();
        // Set to true so the test can see the stop clear it.
        AppApplication.isGestureLockChecked = true;
        ActivityController<MainActivity> main = controller(MainActivity.class, new Intent(app(), MainActivity.class));
        // Makes Robolectric's ActivityManager report this process as cached, that is in the
        // background, so stopping main counts as the app leaving the foreground.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.pid = Process.myPid();
        background.processName = app().getPackageName();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));

        // A minute away: no lock.
        main.pause().stop();
        // Stopping while the process reads as background clears the flag.
        assertFalse(AppApplication.isGestureLockChecked);
        main.restart().start().resume();
        // Back after well under ten minutes, no unlock screen is started.
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // Eleven minutes away: the lock.
        main.pause().stop();
        // The time of leaving is kept in a private SPUtils field, reached here by reflection so
        // the test can backdate it.
        Field sp = GestureLockLocalDataSource.class.getDeclaredField("mSPUtils");
        sp.setAccessible(true);
        ((SPUtils) sp.get(gestures)).putLong("SwitchToBackgroundMoment", System.currentTimeMillis() - 11 * 60 * 1000);
        main.restart().start().resume();
        Intent unlock = nextIntent(main.get(), GestureUnlockActivity.class);
        // Opened from the main screen, so the extra is false. The default of true makes a missing
        // extra fail the assertion.
        assertFalse(unlock.getBooleanExtra("isFromSplashPage", true));
    }

    @Test
    public void changingThePatternNeedsTheOldOneOrTheLoginPassword() {
        lockWithPattern();
        GesturePasswordActivity settings = start(GesturePasswordActivity.class);
        // With a lock already set, the settings screen offers to change it rather than set it.
        assertEquals("修改手势密码", text(settings, R.id.gesture_password_setup_gesture_password_tv));
        click(settings, R.id.gesture_password_setup_gesture_password_tv);
        ValidateGestureActivity validate = next(settings, ValidateGestureActivity.class);
        draw(lock(validate, R.id.gesture_unlock_gesture_view), WRONG);
        // The validate screen counts down like the unlock screen: four attempts left after one
        // wrong draw.
        assertEquals("手势错误，还可以输入4次", text(validate, R.id.gesture_unlock_hint_tv));

        click(validate, R.id.gesture_unlock_account_password_login_tv);
        // The password dialog is a fragment, found by its tag.
        DialogFragment dialog = (DialogFragment) validate.getSupportFragmentManager().findFragmentByTag("ValidatePwdFragment");
        // The dialog shows the logged-in member's name.
        assertTrue(((android.widget.TextView) dialog.getDialog().findViewById(R.id.tv_login_name)).getText().toString().contains("gestureuser"));
        typeIn(dialog, R.id.et_login_pwd, "wrongpass");
        click(dialog.getDialog().findViewById(R.id.confirm_tv));
        // A wrong password only raises a toast, and the dialog stays open for another try.
        assertEquals("密码错误", lastToast());
        typeIn(dialog, R.id.et_login_pwd, "secret88");
        click(dialog.getDialog().findViewById(R.id.confirm_tv));
        // The right login password skips the old pattern and opens the setup screen.
        nextIntent(validate, GesturePasswordSettingActivity.class);
        assertTrue(validate.isFinishing());
    }

    /**
     * Sets the field's text directly; no key events are sent.
     */
    private static void typeIn(DialogFragment dialog, int id, String value) {
        ((android.widget.TextView) dialog.getDialog().findViewById(id)).setText(value);
    }
}
