package com.welvarix.php.youle;

import android.app.Activity;
import android.view.View;

import com.android.volley.RequestQueue;
import com.fenvenix.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.utils.MomentEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import activity.AddBuddyActivity;
import activity.MyMomentsActivity;
import backend.BackendStandIn;
import dynamic.data.local.MomentCommonLocalDataSource;
import http.HttpManager;

import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.start;

/** What the moments tests share: a fresh moments singleton, the dynamic tab, other members' posts. */
final class MomentsTestSupport {

    private MomentsTestSupport() {
    }

    /** Points the app at the stand-in and forgets the moments settings of an earlier test's application. */
    static void pointAppAt(BackendStandIn backend) throws Exception {
        System.setProperty("youle.pushUrl", backend.baseUrl());
        Field instance = MomentCommonLocalDataSource.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        MineTestSupport.pointAppAt(backend);
        dropStaleEventHandlers();
        dropRequestQueue();
    }

    /**
     * Each test's application registers its own MomentEventHandler on the event bus (a static):
     * the earlier tests' handlers would answer this test's "getUserInfo" too, each with another
     * init and feed load. Only the handler of this test's application stays.
     */
    @SuppressWarnings("unchecked")
    private static void dropStaleEventHandlers() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        Field app = MomentEventHandler.class.getDeclaredField("mApp");
        app.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (subscriber instanceof MomentEventHandler && app.get(subscriber) != RuntimeEnvironment.getApplication()) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    /**
     * Volley's queue (HttpManager's static) outlives the test's application. A reply that arrives
     * after a test's last idle is posted to the main looper, which Robolectric empties between
     * tests: Volley then never finishes that request and holds every later request for the same
     * address behind it, so the next test's feed (api/v2/getDiveCircles/2/1) would never load.
     * The old queue's requests are cancelled (their screens are gone) and this test gets a new one.
     */
    private static void dropRequestQueue() throws Exception {
        Field queue = HttpManager.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        RequestQueue old = (RequestQueue) queue.get(null);
        if (old != null) {
            old.cancelAll(request -> true);
            old.stop();
        }
        queue.set(null, null);
        HttpManager.getRequestQueue(RuntimeEnvironment.getApplication());
    }

    /**
     * Closes the test's screens and forgets the moments role that the singleton
     * keeps, so later test classes start as a fresh install.
     */
    static void closeAll() throws Exception {
        MineTestSupport.closeAll();
        MomentCommonLocalDataSource.getInstance(RuntimeEnvironment.getApplication()).saveUserRole(false);
        Field instance = MomentCommonLocalDataSource.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Waits until every moments request (Volley's queue) has been answered and its answer handled. */
    static void waitForMomentRequests() throws Exception {
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        java.util.Set<?> requests = (java.util.Set<?>) current.get(HttpManager.getRequestQueue(RuntimeEnvironment.getApplication()));
        AppTestSupport.waitUntil("the moments requests", () -> {
            synchronized (requests) {
                return requests.isEmpty();
            }
        });
    }

    /** Opens the main screen on the moments tab. */
    static MainActivity openDynamicTab() {
        MainActivity main = start(MainActivity.class);
        View tab = main.getMainTabLayout().getTitleView(3);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        click(tab);
        return main;
    }

    /** The moments tab's pages, which the tab keeps in its own child fragment manager. */
    static java.util.List<android.support.v4.app.Fragment> dynamicPages(MainActivity main) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof dynamic.ui.modules.DynamicFragment) {
                return fragment.getChildFragmentManager().getFragments();
            }
        }
        throw new AssertionError("no moments tab");
    }

    /** The add-buddy screen: once the feed shows the moment, the header's picture opens one's own page, whose + icon opens it. */
    static AddBuddyActivity openAddBuddy(MainActivity main, String nickname, String moment) throws Exception {
        MomentDetailTest.row(main, moment);
        waitForMomentRequests();
        click(MomentDetailTest.feed(main.getWindow().getDecorView()).findViewById(R.id.rv_header_moment).findViewById(R.id.img_icon));
        MyMomentsActivity mine = MineTestSupport.next(main, MyMomentsActivity.class);
        AppTestSupport.waitUntil("one's own page", () -> screen(mine).contains(nickname));
        click(mine, R.id.img_base_add);
        return MineTestSupport.next(mine, AddBuddyActivity.class);
    }

    /** Another member, who enters the moments (api/init) and posts that text; returns the post's id. */
    static String postAs(BackendStandIn backend, String name, String nickname, String text) throws IOException {
        BackendStandIn.User user = backend.users.computeIfAbsent(name, n -> new BackendStandIn.User(n, "pw"));
        JsonObject init = new JsonObject();
        init.addProperty("sourceUserName", name);
        init.addProperty("nickname", nickname);
        post(backend, "api/init", init, null);
        JsonObject post = new JsonObject();
        post.addProperty("content", text);
        post.addProperty("circleType", "0");
        String reply = post(backend, "api/publishDiveCircle", post, (String) user.data.get("momentSession"));
        return new JsonParser().parse(reply).getAsJsonObject().get("diveCircleID").getAsString();
    }

    static String post(BackendStandIn backend, String path, JsonObject body, String session) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (session != null) {
            connection.setRequestProperty("hkSessionId", session);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                text.write(buf, 0, n);
            }
        }
        return text.toString("UTF-8");
    }

    static String screen(Activity activity) {
        return MineTestSupport.screen(activity);
    }
}
