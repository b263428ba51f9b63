package com.welvarix.php.youle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.data.source.remote.GetHostUrlRemoteDataSource;
import com.welvarix.php.youle.data.source.utils.net.RetrofitHelper;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;

import dynamic.data.local.MomentCommonLocalDataSource;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** What the home tab's tests share: the app's start, a logged-in member, reading dialogs. */
final class HomeTabTestSupport {

    private HomeTabTestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Fetches the host configuration as the splash screen does, so that the app talks to the
     * stand-in. The app's singletons outlive a test; they are dropped first so that they read this
     * test's storage and this test's events.
     */
    static void appStarted() {
        ReqArgsLocalDataSource.getInstance(app()).clearInstance(app());
        dropSingleton(RetrofitHelper.class, "sInstance");
        dropSingleton(MomentCommonLocalDataSource.class, "mInstance");
        // A fresh EventBus: screens an earlier test left open stay subscribed to the old one, and
        // its main-thread poster stops for good when a test ends with a delivery pending.
        dropSingleton(EventBus.class, "defaultInstance");
        new GetHostUrlRemoteDataSource(app()).getHostUrl();
        SPUtils sp = new SPUtils(app());
        waitUntil("the stored host", () -> !sp.getString("host_url").isEmpty());
    }

    /**
     * Starts an activity and keeps it until {@link #destroyAll}: a screen left open would keep its
     * presenter on the EventBus, and answer the next test's events.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** Hands a started activity a new intent, as the system does for a running single-top screen. */
    static void newIntent(Activity activity, Intent intent) {
        for (ActivityController<?> controller : STARTED) {
            if (controller.get() == activity) {
                controller.newIntent(intent);
                return;
            }
        }
        throw new AssertionError(activity + " was not started by the test");
    }

    /** Destroys the activities the test started, newest first, once the user has closed their dialogs. */
    static void destroyAll() {
        destroyAll(true);
    }

    /**
     * Destroys the activities the test started, newest first; with closeDialogs false the dialogs
     * go with them, as when the system ends a screen.
     */
    static void destroyAll(boolean closeDialogs) {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            // The app keeps some dialogs in statics.
            if (closeDialogs && STARTED.get(i).get() instanceof FragmentActivity) {
                for (Fragment fragment : fragmentsOf((FragmentActivity) STARTED.get(i).get())) {
                    if (fragment instanceof DialogFragment && fragment.isAdded()) {
                        ((DialogFragment) fragment).dismissAllowingStateLoss();
                    }
                }
                shadowOf(getMainLooper()).idle();
            }
            STARTED.get(i).close();
        }
        STARTED.clear();
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Forgets a singleton made in an earlier test, which would read that test's storage. */
    private static void dropSingleton(Class<?> type, String field) {
        try {
            java.lang.reflect.Field instance = type.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen as the splash screen opens it, once the home page shows its data. */
    static MainActivity startMain() {
        return startMain(MainActivity.getCallingIntent(app()));
    }

    static MainActivity startMain(Intent intent) {
        MainActivity main = start(MainActivity.class, intent);
        waitUntil("the home page's data", () -> textOf(main.getWindow().getDecorView()).contains("系统维护通知"));
        return main;
    }

    /** Logs in through the stand-in's v1/login and keeps the token and role as the login screen does. */
    static void loggedIn(BackendStandIn backend, String name, String password) throws Exception {
        if (!backend.users.containsKey(name)) {
            BackendStandIn.User user = new BackendStandIn.User(name, password);
            user.createtime = "2026-12-01 08:00:00";
            backend.users.put(name, user);
        }
        JsonObject request = new JsonObject();
        request.addProperty("sid", "test");
        JsonObject data = new JsonObject();
        data.addProperty("loginname", name);
        data.addProperty("password", password);
        request.add("data", data);
        JsonObject reply = post(backend.baseUrl() + "v1/login", request.toString());
        JsonObject login = reply.getAsJsonObject("data");
        ReqArgsLocalDataSource.getInstance(app()).saveToken(login.get("token").getAsString());
        new SPUtils(app(), "reqeust_args").putString("user_role", login.get("role").getAsString());
    }

    static JsonObject post(String url, String requestData) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("requestData=" + URLEncoder.encode(requestData, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
        }
    }

    /** Clicks a view and lets the main looper run, so that ButterKnife takes the next click. */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The fragments the activity's fragment manager holds (support 25.3 can hand out null). */
    private static List<Fragment> fragmentsOf(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments == null ? new ArrayList<Fragment>() : new ArrayList<>(fragments);
    }

    /** The dialog fragment of this type that the activity shows, or null. */
    static <T extends DialogFragment> T shownDialog(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : fragmentsOf(activity)) {
            if (type.isInstance(fragment) && fragment.isAdded() && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static <T extends DialogFragment> T waitForDialog(FragmentActivity activity, Class<T> type) {
        waitUntil("the " + type.getSimpleName(), () -> shownDialog(activity, type) != null);
        return shownDialog(activity, type);
    }

    /** The text a dialog fragment shows. */
    static String textOfDialog(DialogFragment dialog) {
        return textOf(dialog.getDialog().getWindow().getDecorView());
    }
}
