package com.welvarix.php.youle;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonParser;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.data.source.remote.GetHostUrlRemoteDataSource;
import com.welvarix.php.youle.data.source.utils.net.RetrofitHelper;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.app.main.WebViewActivity;
import com.welvarix.php.youle.ui.module.app.splash.SplashActivity;
import com.welvarix.php.youle.ui.module.gameslobby.GamesLobbyFragment;
import com.welvarix.php.youle.ui.module.gameslobby.game.SuperiorGameFragment;
import com.welvarix.php.youle.ui.module.gameslobby.platform.PlatformFragment;
import com.welvarix.php.youle.ui.module.home.HomeFragment;
import com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementFragment;
import com.welvarix.youle.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import backend.BackendStandIn;
import butterknife.internal.DebouncingOnClickListener;
import dynamic.data.local.MomentCommonLocalDataSource;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The games lobby (tab 2): its platform lists, entering a platform and entering a hot game. */
@RunWith(RobolectricTestRunner.class)
public class GamesLobbyTest {

    /**
     * Shared by every test in the class. Tests that change its users or apis maps must restore
     * what they remove.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
        // The app reads the host configuration address from this property, so it must be set
        // before freshApp's first fetch.
        System.setProperty("youle.hostConfigUrl", backend.hostConfigUrl());
        // The account used by the logged-in tests.
        backend.users.put("player1", new BackendStandIn.User("player1", "secret1"));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void loggedOutWithTheHostConfigured() {
        // Not just forgetApp: the lobby's requests need a stored host_url, which freshApp fetches.
        freshApp();
    }

    @After
    public void leaveNoStateForLaterTests() {
        forgetApp();
    }

    @Test
    public void theLobbyShowsEachKindOfPlatformAndTheHotGames() {
        MainActivity main = openLobby();
        GamesLobbyFragment lobby = lobby(main);
        // The lists fill asynchronously, so the test waits for the slot list to reach 6 rows. The
        // other lists are then checked at once.
        waitUntil("the slot platforms", () -> rowsOf(platformList(lobby, "tiger_machine")) == 6);
        assertEquals(2, rowsOf(platformList(lobby, "live")));
        assertEquals(1, rowsOf(platformList(lobby, "fishing")));
        assertEquals(1, rowsOf(platformList(lobby, "sports")));
        // A null code matches any SuperiorGameFragment, whatever its arguments.
        String hotGames = textOf(child(lobby, SuperiorGameFragment.class, null).getView());
        assertTrue(hotGames, hotGames.contains("PT老虎机热门游戏") && hotGames.contains("QT电子热门游戏"));
    }

    @Test
    public void aGameHallLinkOnTheHomePageOpensTheLobbyOnTheNamedTab() throws Exception {
        MainActivity main = startMain();
        // A link from outside (youle://GameHall?plat=REAL, passed on by the splash screen) is
        // followed on the home page's first load, before the lobby is up.
        MainActivity linked = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getCallingIntent(main).putExtra("schemeUrl", "APP://GameHall?plat=REAL")).setup().get();
        idle();
        // plat=REAL selects lobby page 1.
        assertEquals(1, ((ViewPager) linked.findViewById(R.id.games_lobby_vp)).getCurrentItem());

        // The main screen's first fragment is taken as the home page; the cast fails if another
        // fragment comes first.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // On a loaded home page, HOT moves the main pager to the lobby (page 2) and the lobby
        // pager to page 4.
        home.appJump("APP://GameHall?plat=HOT");
        idle();
        ViewPager lobbyPages = (ViewPager) main.findViewById(R.id.games_lobby_vp);
        assertEquals(2, main.getMainVp().getCurrentItem());
        assertEquals(4, lobbyPages.getCurrentItem());

        // FISH selects lobby page 2 on the same pager.
        home.appJump("APP://GameHall?plat=FISH");
        idle();
        assertEquals(2, lobbyPages.getCurrentItem());

        // The same link from outside while the app runs: the splash screen brings the running
        // main screen forward (no second one), whose lobby moves to the named tab.
        new SPUtils(RuntimeEnvironment.getApplication()).putBoolean("guideShowed", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("youle://GameHall?plat=HOT"))).setup().get();
        Intent next = waitForNextActivity(splash);
        // The started screen is declared singleTask, so the existing main screen is reused. Its
        // lobby pager reaching page 4 shows that it received the link.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager()
                .getActivityInfo(next.getComponent(), 0).launchMode);
        idle();
        assertEquals(4, lobbyPages.getCurrentItem());
    }

    @Test
    public void enteringAPlatformOpensItsFirstGameLineWithTheTips() throws Exception {
        logIn(backend, "player1", "secret1");
        MainActivity main = openLobby();
        RecyclerView slots = platformList(lobby(main), "tiger_machine");
        waitUntil("the slot platforms", () -> rowsOf(slots) == 6);

        // The tap goes through the list's touch handling, because the rows react to touches and
        // not to performClick.
        tap(slots, slots.getChildAt(1).findViewById(R.id.platform_iv));
        Intent web = waitForNextActivity(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Row 1 (MG) enters line1 with tips=Y, while row 0 (PT) below enters with tips=N. The
        // stored token's user is added as user=player1.
        assertEquals(backend.baseUrl() + "game/line1/MG?user=player1&tips=Y", web.getStringExtra("siteUrl"));

        tap(slots, slots.getChildAt(0).findViewById(R.id.platform_iv));
        assertEquals(backend.baseUrl() + "game/line1/PT?user=player1&tips=N",
                waitForNextActivity(main).getStringExtra("siteUrl"));
    }

    @Test
    public void aLineWhoseHostCheckFailsIsSkipped() throws Exception {
        logIn(backend, "player1", "secret1");
        MainActivity main = openLobby();
        RecyclerView live = platformList(lobby(main), "live");
        waitUntil("the live-casino platforms", () -> rowsOf(live) == 2);
        BackendStandIn.Api check = backend.apis.remove("game/line1/check");
        try {
            tap(live, live.getChildAt(0).findViewById(R.id.platform_iv));
            // With line1's check failing, AG is entered through line2.
            assertEquals(backend.baseUrl() + "game/line2/AG?user=player1&tips=Y",
                    waitForNextActivity(main).getStringExtra("siteUrl"));
        } finally {
            backend.apis.put("game/line1/check", check);
        }
    }

    @Test
    public void enteringAPlatformAsksAGuestToLogInFirst() {
        MainActivity main = openLobby();
        RecyclerView slots = platformList(lobby(main), "tiger_machine");
        waitUntil("the slot platforms", () -> rowsOf(slots) == 6);

        tap(slots, slots.getChildAt(0).findViewById(R.id.platform_iv));
        // The prompt appears asynchronously, so the wait covers both no dialog yet and a dialog
        // not yet showing.
        waitUntil("the log-in prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请重新登录", shadowOf(prompt).getMessage().toString());
        // The guest stays on the main screen; no web screen was started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void enteringAHotGameOpensItsGameLine() throws Exception {
        logIn(backend, "player1", "secret1");
        MainActivity main = openLobby();
        GamesLobbyFragment lobby = lobby(main);
        // Tab 4 is the hot games page, which holds the SuperiorGameFragment.
        lobby.changeTab(4);
        RecyclerView games = (RecyclerView) child(lobby, SuperiorGameFragment.class, null).getView();
        // The list needs 4 rows, and the idle lays them out so that getChildAt(2) below returns a
        // row.
        waitUntil("the hot games", () -> rowsOf(games) == 4);
        idle();

        tap(games, games.getChildAt(2).findViewById(R.id.enter_game_btn));
        Intent web = waitForNextActivity(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // A hot game opens line1 with a game parameter instead of tips.
        assertEquals(backend.baseUrl() + "game/line1/DT?user=player1&game=DT_hot", web.getStringExtra("siteUrl"));
    }

    /** Starts the app's main screen and presses the centre play button, which opens the lobby. */
    private static MainActivity openLobby() {
        MainActivity main = startMain();
        // The centre button switches the main pager to page 2, checked below.
        main.findViewById(R.id.ib_play_now).performClick();
        idle();
        assertEquals(2, main.getMainVp().getCurrentItem());
        return main;
    }

    private static GamesLobbyFragment lobby(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GamesLobbyFragment) {
                return (GamesLobbyFragment) fragment;
            }
        }
        // Thrown when the main screen holds no lobby fragment, for example if it was never
        // created.
        throw new AssertionError("no games lobby");
    }

    private static RecyclerView platformList(GamesLobbyFragment lobby, String eventTypeCode) {
        return (RecyclerView) child(lobby, PlatformFragment.class, eventTypeCode).getView();
    }

    private static Fragment child(GamesLobbyFragment lobby, Class<?> type, String eventTypeCode) {
        for (Fragment fragment : lobby.getChildFragmentManager().getFragments()) {
            // Matches by class and, when a code is given, by the eventTypeCode argument. Fragments
            // of that class must have arguments.
            if (type.isInstance(fragment) && (eventTypeCode == null
                    || eventTypeCode.equals(fragment.getArguments().getString("eventTypeCode")))) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + eventTypeCode);
    }

    private static int rowsOf(RecyclerView list) {
        // A list with no adapter yet counts as 0 rows, so waitUntil can poll before the list is
        // set up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A finger's tap on a view inside a row of the list, as the list's touch listeners see it. */
    static void tap(RecyclerView list, View view) {
        // The view's own bounds are mapped into the list's coordinates, so the events land on the
        // view's centre.
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        list.offsetDescendantRectToMyCoords(view, rect);
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and one point; 0 means no meta keys are held.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0);
        // The events go to the list, not the view, so the list's item touch listeners see them as
        // they would see a finger.
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        // Runs what the tap posted, such as the row's handler and any started screen.
        idle();
    }

    static void idle() {
        // Runs every task queued on Robolectric's main looper that is due now.
        shadowOf(getMainLooper()).idle();
    }

    /** The app's main screen, as a returning user who has seen the newbie guide finds it. */
    static MainActivity startMain() {
        // The flag keeps the newbie guide from showing over the main screen.
        new SPUtils(RuntimeEnvironment.getApplication()).putBoolean("NewbieGuideDisplayStatus", true);
        // setup drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A new start of the app: no screens of earlier tests listening for answers, no one logged in,
     * and the host configuration fetched as the splash screen does.
     */
    static void freshApp() {
        // Static state is cleared first, so the fetch below runs in a fresh app.
        forgetApp();
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication());
        // Removing the stored host means the wait below ends only once this fetch has stored one.
        sp.remove("host_url");
        new GetHostUrlRemoteDataSource(RuntimeEnvironment.getApplication()).getHostUrl();
        // The fetch is asynchronous; polling continues until a non-empty host is stored.
        waitUntil("the stored host", () -> !sp.getString("host_url").isEmpty());
    }

    /**
     * Drops what outlives a test in static fields: screens still listening for answers, the
     * hosts and the session kept through a test's application, a home announcement whose closing
     * would run its screen's code, and a click debounce whose lifting message a test's looper may
     * have dropped.
     */
    static void forgetApp() {
        // A new EventBus default instance drops the subscribers registered by earlier tests'
        // screens.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Dropping RetrofitHelper's instance discards the hosts kept in it.
        ReflectionHelpers.setStaticField(RetrofitHelper.class, "sInstance", null);
        ReflectionHelpers.setStaticField(MomentCommonLocalDataSource.class, "mInstance", null);
        ReflectionHelpers.setStaticField(PopAnnouncementFragment.class, "singleton", null);
        // Setting enabled back to true lets clicks through even if the message that lifts the
        // debounce never ran.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Clears the stored session and request arguments of the test's application.
        ReqArgsLocalDataSource.getInstance(RuntimeEnvironment.getApplication()).clearInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs the user in on the server and keeps the session the way the log-in screen does. */
    static void logIn(BackendStandIn backend, String name, String password) throws IOException {
        // The name and password go into the JSON unescaped, so they must not contain quotes or
        // backslashes.
        String requestData = "{\"data\":{\"loginname\":\"" + name + "\",\"password\":\"" + password + "\"}}";
        Request request = new Request.Builder().url(backend.baseUrl() + "v1/login")
                .post(new FormBody.Builder().add("requestData", requestData).build()).build();
        // try-with-resources closes the response body once the token is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The token is read from data.token; a reply without it throws, and the test fails.
            String token = new JsonParser().parse(response.body().string())
                    .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
            // Only the token is stored, in the same local source the app reads its session from.
            ReqArgsLocalDataSource.getInstance(RuntimeEnvironment.getApplication()).saveToken(token);
        }
    }
}
