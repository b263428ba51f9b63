/*
 * Sends the push service's "notification received" and "notification opened" broadcasts to the
 * running app and checks how it reacts. The push helper broadcasts an intent with an alert text
 * and an optional JSON extra, then idles the main looper so the receiver and anything it posts run
 * before the test checks. Received pushes are checked through the EventBus events they post and
 * through the "new" badges on the main tabs. Opened pushes are checked through the next activity
 * started on the application, so each call to opened consumes exactly one started intent. State
 * set up by the shared support, such as the logged-in user and started activities, is torn down
 * after each test.
 */
package com.welvarix.php.youle;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welvarix.php.youle.event.EventCenter;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.app.splash.SplashActivity;
import com.welvarix.php.youle.ui.module.home.instantdynamic.InstantDynamicActivity;
import com.welvarix.php.youle.ui.module.usercenter.login.LoginActivity;
import com.welvarix.php.youle.ui.module.usercenter.message.MessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.HomeTabTestSupport.app;
import static com.welvarix.php.youle.HomeTabTestSupport.appStarted;
import static com.welvarix.php.youle.HomeTabTestSupport.destroyAll;
import static com.welvarix.php.youle.HomeTabTestSupport.loggedIn;
import static com.welvarix.php.youle.HomeTabTestSupport.newIntent;
import static com.welvarix.php.youle.HomeTabTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes (YouleJPushReceiver, declared in the manifest): the broadcasts the push service sends
 * when a notification arrives and when the user opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends StandInTest {

    @Before
    public void setUp() {
        appStarted();
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    /** The push service's broadcast for a notification of this type ("extra" null: no payload). */
    private static void push(String action, String extra) {
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_ALERT, "通知");
        // Leaving the extra out mimics a push that carries no payload at all.
        if (extra != null) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        }
        app().sendBroadcast(intent);
        // sendBroadcast only queues delivery, so without this idle the receiver would not yet have
        // run when the caller checks.
        shadowOf(getMainLooper()).idle();
    }

    /** The screen the app opens when the user opens a notification of this type. */
    private static Intent opened(String type) {
        // A null type sends no payload, while any other type is wrapped as {"type":"..."}, for
        // example "0400" becomes {"type":"0400"}.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, type == null ? null : "{\"type\":\"" + type + "\"}");
        // getNextStartedActivity removes the intent it returns, so a second call inside one test
        // checks the next push's screen.
        Intent next = shadowOf((Application) app()).getNextStartedActivity();
        assertTrue("a screen opened for " + type, next != null);
        return next;
    }

    /** Keeps the codes of the events the pushes post. */
    public static class PushEvents {
        final List<String> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(EventCenter<?> event) {
            if (event.getEventCode().endsWith("Push")) {
                codes.add(event.getEventCode());
            }
        }
    }

    @Test
    public void arrivingPushesPostTheirEventsAndBadgeTheMineAndOffersTabs() throws Exception {
        loggedIn(backend, "push01", "secret1");
        MainActivity main = startMain();
        ViewGroup tabs = (ViewGroup) main.getMainTabLayout().getChildAt(0);
        View offersTab = tabs.getChildAt(1);
        View mineTab = tabs.getChildAt(4);
        PushEvents events = new PushEvents();
        // Unregistering in finally keeps this subscriber off the default bus even if a push
        // throws, which would otherwise affect later tests.
        EventBus.getDefault().register(events);
        try {
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"0100\"}");
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"0200\"}");
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"0400\"}");
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // The three received types 0100, 0200 and 0400 must post these codes in the same order in
        // which they were pushed.
        assertEquals("[newStationLetterPush, newInstantDynamicPush, newPreferentialActivityPush]", events.codes.toString());
        // Tab 4 is the mine tab and tab 1 the offers tab, and both must show the "new" badge text.
        assertTrue(textOf(mineTab).contains("new"));
        assertTrue(textOf(offersTab).contains("new"));
    }

    @Test
    public void openingAPushGoesToItsScreen() throws Exception {
        // This runs before logging in, and the letter push then goes to the login screen with
        // jump2Message set.
        Intent letter = opened("0100");
        assertEquals(LoginActivity.class.getName(), letter.getComponent().getClassName());
        assertTrue(letter.getBooleanExtra("jump2Message", false));
        assertEquals(InstantDynamicActivity.class.getName(), opened("0200").getComponent().getClassName());

        loggedIn(backend, "push02", "secret1");
        // Once logged in, the same type opens the message screen directly.
        assertEquals(MessageActivity.class.getName(), opened("0100").getComponent().getClassName());

        // An offer push brings the running main screen to the offers tab.
        MainActivity main = startMain();
        Intent offer = opened("0400");
        assertEquals(MainActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(1, offer.getIntExtra("push_type", 0));
        // Delivering the push's intent to the main screen already running must switch its pager to
        // item 1, matching push_type 1.
        newIntent(main, offer);
        assertEquals(1, main.getMainVp().getCurrentItem());
    }

    @Test
    public void aPushWithoutAKnownPayloadOpensTheApp() {
        // Without a payload the app is opened at its splash screen.
        assertEquals(SplashActivity.class.getName(), opened(null).getComponent().getClassName());
    }
}
