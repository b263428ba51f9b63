package com.welvarix.php.youle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.data.source.remote.GetHostUrlRemoteDataSource;
import com.welvarix.php.youle.data.source.utils.net.RetrofitHelper;

import dynamic.data.local.MomentCommonLocalDataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** The account tests' steps: the app's start, a user who logged in before, typing, clicking, captchas. */
final class AccountTestSupport {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private AccountTestSupport() {
    }

    /**
     * What the splash screen does first: fetch the host config. No user is logged in yet, and the
     * newbie guide was seen on an earlier run.
     */
    static void startApp(Context context) {
        leaveApp(context);
        new SPUtils(context).putBoolean("NewbieGuideDisplayStatus", true);
        new GetHostUrlRemoteDataSource(context).getHostUrl();
        SPUtils sp = new SPUtils(context);
        waitUntil("the host config", () -> !sp.getString("host_url").isEmpty());
    }

    /** Starts the activity as the app does (with the intent it was started with, if any). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /**
     * Closes the test's activities (their presenters leave the event bus), logs out and drops the
     * app's singletons that would keep this test's Application (and read its
     * preferences, its host and its token) into the next test or test class.
     */
    static void leaveApp(Context context) {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = OPENED.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
        shadowOf(getMainLooper()).idle();
        ReqArgsLocalDataSource.getInstance(context).clearInstance(context);
        MomentCommonLocalDataSource.getInstance(context).clearLoginStatus();
        try {
            Field helper = RetrofitHelper.class.getDeclaredField("sInstance");
            helper.setAccessible(true);
            helper.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A user who logged in on this device before: a session, the saved token, name and role. */
    static String loggedIn(BackendStandIn backend, Context context, String name) {
        BackendStandIn.User user = new BackendStandIn.User(name, "secret01");
        backend.users.put(name, user);
        String token = "token-" + name;
        backend.sessions.put(token, user);
        ReqArgsLocalDataSource.getInstance(context).saveToken(token);
        SPUtils sp = new SPUtils(context, "reqeust_args");
        sp.putString("user_loginname", name);
        sp.putString("user_role", user.role);
        return token;
    }

    /** How many times the app has called the path so far. */
    static long calls(BackendStandIn backend, String path) {
        synchronized (backend.requests) {
            return backend.requests.stream().filter(path::equals).count();
        }
    }

    /**
     * The sum the captcha image shows ("a+b=?"): the last one the server handed this device, once
     * the screen's captcha requests (count) have been answered.
     */
    static String captcha(BackendStandIn backend, Context context, int count) {
        String sid = ReqArgsLocalDataSource.getInstance(context).generateRequestInfo().getSid();
        waitUntil("the captcha", () -> calls(backend, "v1/getValidateCode") >= count
                && backend.captchas.containsKey(sid));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil("the captcha's answer", () -> backend.captchas.containsKey(sid));
        return String.valueOf(backend.captchas.get(sid));
    }

    /** The root view of the shown page (fragment) of the given class, searched through child managers. */
    static View page(FragmentManager manager, Class<? extends Fragment> type) {
        if (manager.getFragments() == null) {
            return null;
        }
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null) {
                continue;
            }
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
            View inner = page(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Taps a tab of a SegmentTabLayout. */
    static void tab(Activity activity, int tabLayoutId, int position) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(tabLayoutId)).getChildAt(0);
        click(tabs.getChildAt(position));
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
