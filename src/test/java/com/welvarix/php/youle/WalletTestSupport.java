package com.welvarix.php.youle;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.data.source.remote.GetHostUrlRemoteDataSource;
import com.welvarix.php.youle.data.source.utils.net.RetrofitHelper;
import com.welvarix.youle.R;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the wallet tests share: a logged-in member, taps on list rows and spinner entries, the pay page. */
final class WalletTestSupport {

    private WalletTestSupport() {
    }

    /** Points the app at the backend stand-in: a clean start, then its host config is fetched again. */
    static void pointAppAt(BackendStandIn backend) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        dropSingletons();
        new GetHostUrlRemoteDataSource(app).getHostUrl();
        AppTestSupport.waitUntil("the stored host", () -> !new SPUtils(app).getString("host_url").isEmpty());
    }

    /**
     * Drops the singletons that keep an earlier test's application, host and log-in (Retrofit, the request
     * arguments), and the event bus on which the presenters of that test's screens still listen.
     */
    static void dropSingletons() throws Exception {
        for (Field field : new Field[]{RetrofitHelper.class.getDeclaredField("sInstance"),
                EventBus.class.getDeclaredField("defaultInstance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        Context app = RuntimeEnvironment.getApplication();
        ReqArgsLocalDataSource.getInstance(app).clearInstance(app);
    }

    /** Adds a member with that much money in the main wallet and logs the app in as them (v1/login). */
    static BackendStandIn.User logIn(BackendStandIn backend, String name, double credit) throws IOException {
        BackendStandIn.User user = new BackendStandIn.User(name, "secret1");
        user.createtime = "2026-12-01 10:00:00";
        user.credit = credit;
        backend.users.put(name, user);
        JsonObject data = new JsonObject();
        data.addProperty("loginname", name);
        data.addProperty("password", "secret1");
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        String reply = http(backend.baseUrl() + "v1/login", "requestData=" + URLEncoder.encode(envelope.toString(), "UTF-8"));
        JsonObject answer = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data");
        Context app = RuntimeEnvironment.getApplication();
        ReqArgsLocalDataSource.getInstance(app).saveToken(answer.get("token").getAsString());
        new SPUtils(app, ReqArgsLocalDataSource.SP_NAME).putString(ReqArgsLocalDataSource.USER_ROLE, answer.get("role").getAsString());
        return user;
    }

    /** A GET (body null) or form POST; returns the reply's text, or "HTTP <code>: <text>" for an error. */
    static String http(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            text.write(buf, 0, n);
        }
        in.close();
        String page = text.toString("UTF-8");
        return code < 400 ? page : "HTTP " + code + ": " + page;
    }

    /** Taps the middle of the list's row at that position, as a finger would. */
    static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        Rect rect = new Rect(0, 0, row.getWidth(), row.getHeight());
        list.offsetDescendantRectToMyCoords(row, rect);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the spinner's drop-down with a click and taps its entry at that position. */
    static void pick(MySpinner spinner, int position) {
        spinner.performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView entries = (ListView) popup.getContentView().findViewById(R.id.spinner_content);
        View entry = entries.getAdapter().getView(position, null, entries);
        entries.performItemClick(entry, position, entries.getItemIdAtPosition(position));
        shadowOf(getMainLooper()).idle();
    }

    static String latestToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text.toString();
    }
}
