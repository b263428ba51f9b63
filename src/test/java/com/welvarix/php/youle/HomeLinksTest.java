package com.welvarix.php.youle;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotec.smartimageslider.SliderLayout;
import com.jalrotec.smartimageslider.Tricks.ViewPagerEx;
import com.welvarix.php.youle.event.EventCenter;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.home.instantdynamic.InstantDynamicActivity;
import com.welvarix.php.youle.ui.module.preferential.detail.PreferentialDetailActivity;
import com.welvarix.youle.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.HomeTabTestSupport.app;
import static com.welvarix.php.youle.HomeTabTestSupport.appStarted;
import static com.welvarix.php.youle.HomeTabTestSupport.click;
import static com.welvarix.php.youle.HomeTabTestSupport.destroyAll;
import static com.welvarix.php.youle.HomeTabTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The APP:// links the home page's banners carry, and those the app is opened with (HomeFragment.appJump). */
@RunWith(RobolectricTestRunner.class)
public class HomeLinksTest extends StandInTest {

    @Before
    public void setUp() {
        // Drops the app's singletons and the default EventBus, then waits until the host is
        // stored.
        appStarted();
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    /** Swipes the banner slider to the slide at position and taps it. */
    private static void tapBanner(MainActivity main, int position) {
        // The slider's first child is its pager.
        SliderLayout slider = (SliderLayout) main.findViewById(R.id.home_specital_topic_slider);
        ViewPagerEx pager = (ViewPagerEx) slider.getChildAt(0);
        // false means no smooth scroll, so the page lands at once.
        pager.setCurrentItem(position, false);
        // Idling lets the layout run so the pages' left edges are final.
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View slide = pager.getChildAt(i);
            // The pager also keeps neighbouring pages as children, so the slide on screen is the
            // one whose left edge equals the pager's scroll offset, not the child at that index.
            if (slide.getLeft() == pager.getScrollX()) {
                click(slide);
                return;
            }
        }
        // Reached when no child lines up, for example with a position past the last slide.
        throw new AssertionError("no slide " + position + " on screen");
    }

    /** Keeps the platform codes the home page tells the games lobby to show. */
    public static class LobbyTabs {
        /**
         * Kept in arrival order; the games test expects exactly one code.
         */
        final List<Object> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(EventCenter<?> event) {
            // Other events on the bus are ignored.
            if ("gamesLobbyTabCode".equals(event.getEventCode())) {
                codes.add(event.getData());
            }
        }
    }

    /** Main opened from outside with a link, as the splash screen passes it on. */
    private static MainActivity mainOpenedWith(String link) {
        Intent intent = MainActivity.getCallingIntent(app());
        intent.putExtra("schemeUrl", link);
        return startMain(intent);
    }

    @Test
    public void anOfferBannerOpensThatOffer() {
        MainActivity main = startMain();
        // Slide 1 links to an offer, and the id extra carries that offer's number, 2 here.
        tapBanner(main, 1);
        Intent next = waitForNextActivity(main);
        assertEquals(PreferentialDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
    }

    @Test
    public void theGamesBannerOpensTheLobbyOnItsPlatform() {
        MainActivity main = startMain();
        LobbyTabs listener = new LobbyTabs();
        // Registered on the current default bus; unregistering in finally takes the listener off
        // even if the tap throws.
        EventBus.getDefault().register(listener);
        try {
            tapBanner(main, 3);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // The banner switches the main pager to tab 2 and posts MG once as the lobby's platform.
        assertEquals(2, main.getMainVp().getCurrentItem());
        assertEquals("[MG]", listener.codes.toString());
    }

    @Test
    public void theNewsBannerOpensTheInstantNews() {
        MainActivity main = startMain();
        // Slide 4 carries the news link.
        tapBanner(main, 4);
        assertEquals(InstantDynamicActivity.class.getName(), waitForNextActivity(main).getComponent().getClassName());
    }

    @Test
    public void aLinkToTheUserCenterOpensTheMineTab() {
        // The UserCenter link selects tab 4.
        assertEquals(4, mainOpenedWith("APP://UserCenter").getMainVp().getCurrentItem());
    }

    @Test
    public void aLinkToAMembersPageAsksALoggedOutUserToLogInFirst() {
        // No login in this test, so a link to a members' page shows the login tip instead of
        // opening a screen.
        MainActivity main = mainOpenedWith("APP://Email");
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        assertEquals(app().getString(R.string.tip_login), shadowOf(tip).getMessage().toString());
        // Nothing is started behind the tip.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
