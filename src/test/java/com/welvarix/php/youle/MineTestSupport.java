package com.welvarix.php.youle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welvarix.commonlibrary.utils.AESUtil;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.local.GestureLockLocalDataSource;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.data.source.remote.GetHostUrlRemoteDataSource;
import com.welvarix.php.youle.data.source.utils.net.RetrofitHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementFragment;
import com.welvarix.php.youle.ui.widget.gesturelockview.GestureLockLayout;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Log-in, screen and gesture helpers shared by the mine tab's tests. */
final class MineTestSupport {

    private MineTestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Fetches the host configuration as the splash screen does, so every call goes to the stand-in. */
    static void pointAppAt(BackendStandIn backend) {
        dropStalePresenters();
        System.setProperty("youle.hostConfigUrl", backend.hostConfigUrl());
        SPUtils sp = new SPUtils(app());
        sp.remove("host_url");
        dropRetrofit();
        new GetHostUrlRemoteDataSource(app()).getHostUrl();
        waitUntil("the stored host", () -> !sp.getString("host_url").isEmpty());
        // The home page's first-run guide belongs to the home tab, not to these screens.
        sp.putBoolean("NewbieGuideDisplayStatus", true);
        resetSingletons();
    }

    /**
     * The singletons outlive a test's application: drops the login and the gesture lock that a
     * test leaves in them, so that neither this class's next test nor a later class sees them.
     */
    private static void resetSingletons() {
        ReqArgsLocalDataSource.getInstance(app()).clearInstance(app());
        GestureLockLocalDataSource gestures = GestureLockLocalDataSource.getInstance(app());
        gestures.setGestureLockEnabled(false);
        gestures.saveGestureLockAnswer(null);
        gestures.setGestureLockLocked(false);
    }

    /**
     * RetrofitHelper reads the stored host through the application it was made with; an earlier
     * test's application holds an earlier (stopped) stand-in. Dropping it makes the next one.
     */
    private static void dropRetrofit() {
        try {
            Field instance = RetrofitHelper.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Takes the presenters of screens that earlier tests left open off the event bus (a static),
     * so that they don't answer this test's replies on their old screens, and forgets the home
     * page's announcement dialog (a static too), whose dismissal by a new one would run on the
     * old screen.
     */
    @SuppressWarnings("unchecked")
    private static void dropStalePresenters() {
        try {
            Field announcement = PopAnnouncementFragment.class.getDeclaredField("singleton");
            announcement.setAccessible(true);
            announcement.set(null, null);
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            Map<Object, ?> subscribers = (Map<Object, ?>) field.get(EventBus.getDefault());
            for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
                if (subscriber instanceof BasePresenter) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A member of the stand-in, logged in on the device the way the login screen leaves it. */
    static BackendStandIn.User logIn(BackendStandIn backend, String name, String password, String role) throws Exception {
        BackendStandIn.User user = new BackendStandIn.User(name, password);
        user.createtime = "2026-01-02 03:04:05";
        user.role = role;
        backend.users.put(name, user);
        String token = UUID.randomUUID().toString();
        backend.sessions.put(token, user);
        ReqArgsLocalDataSource.getInstance(app()).clearInstance(app());
        ReqArgsLocalDataSource.getInstance(app()).saveToken(token);
        SPUtils sp = new SPUtils(app(), "reqeust_args");
        sp.putString("user_role", role);
        sp.putString("user_loginname", name);
        GestureLockLocalDataSource.getInstance(app())
                .saveUserLoginPassword(AESUtil.encrypt(password, ReqArgsLocalDataSource.AES_SECRET_KEY, ReqArgsLocalDataSource.AES_IV));
        return user;
    }

    /** The screens a test started, destroyed by {@link #closeAll()}. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        return controller.setup();
    }

    /**
     * Destroys the screens of the test, so that their presenters leave the event bus (a static
     * that outlives the test) and don't answer the next test's events, and leaves the singletons
     * as a fresh install has them.
     */
    static void closeAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // Already finished or destroyed.
            }
        }
        STARTED.clear();
        shadowOf(getMainLooper()).idle();
        resetSingletons();
        dropRetrofit();
    }

    /** The intent of the screen that activity opened next, after checking which one it is. */
    static Intent nextIntent(Activity activity, Class<? extends Activity> type) {
        Intent intent = waitForNextActivity(activity);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen that activity opened next, after checking which one it is. */
    static <T extends Activity> T next(Activity activity, Class<T> type) {
        return start(type, nextIntent(activity, type));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String screen(Activity activity) {
        return AppTestSupport.textOf(activity.getWindow().getDecorView());
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(lastToast()));
    }

    /** Draws a pattern through the numbered dots (0-8, row by row) of the lock. */
    static void draw(GestureLockLayout lock, int... dots) {
        int cell = Math.min(lock.getWidth(), lock.getHeight()) / 3;
        int left = (lock.getWidth() - cell * 3) / 2;
        int top = (lock.getHeight() - cell * 3) / 2;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = left + cell * (dots[i] % 3) + cell / 2f;
            float y = top + cell * (dots[i] / 3) + cell / 2f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == dots.length - 1) {
                lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(getMainLooper()).idle();
    }
}
