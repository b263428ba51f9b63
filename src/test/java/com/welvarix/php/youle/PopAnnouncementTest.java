/*
 * Robolectric tests of the announcement dialog that the main screen builds from the backend's
 * basic info reply. Visitors get a text dialog and logged-in members get an image poster; on the
 * first run, closing the text dialog leads into the newbie guide. Each test starts from
 * appStarted, opens the main screen with startMain, waits for the dialog fragment it expects, then
 * closes or taps it, and destroyAll ends every screen afterwards. One test replaces the backend's
 * v3/getBasicInfo handler and restores the original in a finally block, so later tests get the
 * unchanged reply.
 */
package com.welvarix.php.youle;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarix.commonlibrary.widget.tablayout.CommonTabLayout;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.app.newbieguide.NewbieGuideDialog;
import com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementFragment;
import com.welvarix.php.youle.ui.module.home.popannouncement.PopAnnouncementImageFragment;
import com.welvarix.php.youle.ui.module.home.update.UpdateFragment;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.HomeTabTestSupport.appStarted;
import static com.welvarix.php.youle.HomeTabTestSupport.click;
import static com.welvarix.php.youle.HomeTabTestSupport.destroyAll;
import static com.welvarix.php.youle.HomeTabTestSupport.loggedIn;
import static com.welvarix.php.youle.HomeTabTestSupport.shownDialog;
import static com.welvarix.php.youle.HomeTabTestSupport.startMain;
import static com.welvarix.php.youle.HomeTabTestSupport.textOfDialog;
import static com.welvarix.php.youle.HomeTabTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The announcement that pops up over the home page (popAnnouncement of v3/getBasicInfo): text for
 * visitors, a poster for members; closing the text one leads into the newbie guide on the first run.
 */
@RunWith(RobolectricTestRunner.class)
public class PopAnnouncementTest extends StandInTest {

    @Before
    public void setUp() {
        appStarted();
    }

    @After
    public void tearDown() {
        destroyAll();
    }

    @Test
    public void aVisitorReadsTheAnnouncementAndThenGetsTheNewbieGuide() {
        // No user is logged in here, so the main screen opens for a visitor and the text
        // announcement comes.
        MainActivity main = startMain();
        PopAnnouncementFragment announcement = waitForDialog(main, PopAnnouncementFragment.class);
        String text = textOfDialog(announcement);
        assertTrue(text, text.contains("公告") && text.contains("本周三凌晨两点至四点系统维护。"));

        // Closing the announcement is what brings up the newbie guide.
        click(announcement.getView().findViewById(R.id.iv_close));
        NewbieGuideDialog guide = waitForDialog(main, NewbieGuideDialog.class);
        assertTrue(textOfDialog(guide).contains("我知道了"));
        // The guide's pointers and its 立即开玩 button show; the bar's 立即开玩 sits where the tab titles do.
        for (int id : new int[] {R.id.newbie_guide_dialog_deposit_withdrawal_transfer_iv, R.id.newbie_guide_dialog_gaming_center_iv,
                R.id.newbie_guide_dialog_personal_center_iv, R.id.newbie_guide_dialog_play_now_ib}) {
            // Each pointer and the play button must have an image loaded.
            assertNotNull(((ImageView) guide.getView().findViewById(id)).getDrawable());
        }
        ArrayList<View> found = new ArrayList<>();
        // The label is found by its text inside the bar's play-now button.
        main.findViewById(R.id.ib_play_now).findViewsWithText(found, "立即开玩", View.FIND_VIEWS_WITH_TEXT);
        TextView label = (TextView) found.get(0);
        TextView title = ((CommonTabLayout) main.findViewById(R.id.main_tablayout)).getTitleView(0);
        int[] labelAt = new int[2];
        int[] titleAt = new int[2];
        label.getLocationOnScreen(labelAt);
        title.getLocationOnScreen(titleAt);
        // Adding each view's top padding to its screen position compares where the text starts, so
        // the label's text must sit on the same line as the first tab title.
        assertEquals(titleAt[1] + title.getTotalPaddingTop(), labelAt[1] + label.getTotalPaddingTop());
        click(guide.getView().findViewById(R.id.newbie_guide_dialog_finish_navigation_btn));
        // The finish button closes the guide.
        assertNull(shownDialog(main, NewbieGuideDialog.class));
    }

    @Test
    public void theNewbieGuideComesOnlyOnTheFirstRun() {
        MainActivity first = startMain();
        click(waitForDialog(first, PopAnnouncementFragment.class).getView().findViewById(R.id.iv_close));
        waitForDialog(first, NewbieGuideDialog.class);
        // The second start below follows this first one within the same test, so it is not a first
        // run.
        destroyAll();

        MainActivity again = startMain();
        click(waitForDialog(again, PopAnnouncementFragment.class).getView().findViewById(R.id.iv_close));
        // Idling the main looper lets any pending guide show before its absence is checked.
        shadowOf(getMainLooper()).idle();
        assertNull(shownDialog(again, NewbieGuideDialog.class));
    }

    @Test
    public void theAnnouncementComesAgainAfterTheSystemEndedTheMainScreenWithItOpen() {
        waitForDialog(startMain(), PopAnnouncementFragment.class);
        // destroyAll(false) ends the screens while the announcement is still open, the case the
        // test's name describes.
        destroyAll(false);

        PopAnnouncementFragment again = waitForDialog(startMain(), PopAnnouncementFragment.class);
        assertTrue(textOfDialog(again).contains("本周三凌晨两点至四点系统维护。"));
    }

    @Test
    public void withoutAnAnnouncementNoneIsShownAndTheRestOfTheReplyIsHandled() {
        BackendStandIn.Api basicInfo = backend.apis.get("v3/getBasicInfo");
        // The replacement calls the original handler and removes popAnnouncement from its reply,
        // keeping every other field.
        backend.apis.put("v3/getBasicInfo", call -> {
            Map<?, ?> info = (Map<?, ?>) basicInfo.call(call);
            info.remove("popAnnouncement");
            return info;
        });
        try {
            MainActivity main = startMain();
            // The update offer comes after the announcement in the reply's handling.
            waitForDialog(main, UpdateFragment.class);
            assertNull(shownDialog(main, PopAnnouncementFragment.class));
            assertNull(shownDialog(main, PopAnnouncementImageFragment.class));
        } finally {
            // Restores the original handler even when an assertion fails.
            backend.apis.put("v3/getBasicInfo", basicInfo);
        }
    }

    @Test
    public void aMemberGetsTheOffersPosterWhichOpensInTheBrowser() throws Exception {
        // A logged-in member gets the image poster instead of the text.
        loggedIn(backend, "pop01", "secret1");
        MainActivity main = startMain();
        PopAnnouncementImageFragment poster = waitForDialog(main, PopAnnouncementImageFragment.class);
        View image = poster.getView().findViewById(R.id.iv_content_image);
        assertEquals(View.VISIBLE, image.getVisibility());

        click(image);
        Intent browser = waitForNextActivity(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The tap opens the poster's link, built on the backend's base address, through a view
        // intent.
        assertEquals(backend.baseUrl() + "offers/1", browser.getDataString());
        // Fetching the link checks that the backend answers it with the expected text.
        assertTrue(WalletTestSupport.http(browser.getDataString(), null).startsWith("首存优惠"));
        // Tapping the image also closes the poster.
        assertNull(shownDialog(main, PopAnnouncementImageFragment.class));
    }
}
