package com.welvarix.php.youle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.data.source.remote.GetHostUrlRemoteDataSource;
import com.welvarix.php.youle.data.source.utils.net.RetrofitHelper;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.main.SelfHelpPreferentialActivity;
import com.welvarix.youle.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendStandIn;
import backend.SelfHelpApis;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the self-help tests share: a member logged in on this device, and the screens' pickers. */
final class SelfHelpTesting {

    private static final AtomicInteger MEMBERS = new AtomicInteger();
    private static final List<ActivityController<? extends Activity>> SCREENS = new ArrayList<>();

    private SelfHelpTesting() {
    }

    /**
     * A new member, logged in on this device, whose app talks to the backend. The app's
     * singletons keep the Context of the test that made them, so they are made afresh here.
     */
    static BackendStandIn.User loggedInMember(BackendStandIn backend) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        forgetSingletons();
        new GetHostUrlRemoteDataSource(context).getHostUrl();
        SPUtils sp = new SPUtils(context);
        waitUntil("the stored host", () -> !sp.getString("host_url").isEmpty());
        BackendStandIn.User user = SelfHelpApis.addUser(backend, "member" + MEMBERS.incrementAndGet(), "pass1234");
        String token = UUID.randomUUID().toString();
        backend.sessions.put(token, user);
        ReqArgsLocalDataSource.getInstance(context).saveToken(token);
        return user;
    }

    /**
     * The app's singletons keep the Context, host and login of the test that made them; the event
     * bus and the home page's announcement dialog keep screens earlier tests left open.
     */
    private static void forgetSingletons() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field announcement = com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementFragment.class.getDeclaredField("singleton");
        announcement.setAccessible(true);
        announcement.set(null, null);
        Field retrofit = RetrofitHelper.class.getDeclaredField("sInstance");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        ReqArgsLocalDataSource.getInstance(context).clearInstance(context);
    }

    /**
     * After each test: closes the screens it opened, so their presenters stop taking the app's
     * events, and logs the member out of the app's singletons.
     */
    static void closeScreensAndLogOut() throws Exception {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            try {
                SCREENS.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app, or never resumed
            }
        }
        SCREENS.clear();
        shadowOf(getMainLooper()).idle();
        forgetSingletons();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        SCREENS.add(controller);
        return controller.get();
    }

    /** Opens the self-help hub, taps one of its rows and returns the screen it opens. */
    static <T extends Activity> T openFromHub(int rowId, Class<T> screen) {
        SelfHelpPreferentialActivity hub = start(SelfHelpPreferentialActivity.class, null);
        click(hub.findViewById(rowId));
        Intent next = waitForNextActivity(hub);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** Starts the screen an activity opened last. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = waitForNextActivity(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** A tap; ButterKnife's debouncing needs the main looper idle before the next one. */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Opens a spinner's drop-down with opener and picks the row at position. */
    static void pick(View opener, int position) {
        click(opener);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.spinner_content);
        list.performItemClick(null, position, position);
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a child view of a list row, as a finger would: the lists take child taps from touches. */
    static void tapInList(android.support.v7.widget.RecyclerView list, View child) {
        android.graphics.Rect rect = new android.graphics.Rect(0, 0, child.getWidth(), child.getHeight());
        list.offsetDescendantRectToMyCoords(child, rect);
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
        shadowOf(getMainLooper()).idle();
    }

    /** The view with this id that takes taps (a screen may hold more than one view with an id). */
    static View tappable(View root, int id) {
        if (root.getId() == id && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = tappable(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void type(View editText, String text) {
        ((android.widget.EditText) editText).setText(text);
    }

    /** Waits for a toast with this text. */
    static void waitForToast(String text) {
        try {
            waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the last toast was " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    static String screenText(Activity activity) {
        return AppTestSupport.textOf(activity.getWindow().getDecorView());
    }

    static void waitForText(Activity activity, String text) {
        try {
            waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> screenText(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows:\n" + screenText(activity), e);
        }
    }
}
