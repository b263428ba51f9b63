/*
 * Exercises the nearby-members screen reached from the add-buddy screen, run under Robolectric
 * against the backend inherited from MomentsTest. A JUnit rule sets or clears the stub.location
 * system property before each test starts, so the phone's position is fixed before set-up runs.
 * Each test has another member enter the moments at a chosen position through enterAt, then logs
 * in, opens the nearby list through openNearby and finds that member's row with row. It then
 * checks the row's distance text and the nearby request path the app sent.
 */
package com.welvarix.php.youle;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvenix.R;
import com.google.gson.JsonObject;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activity.AddBuddyActivity;
import activity.MyMomentsActivity;
import activity.NearbyActivity;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MomentsTestSupport.openAddBuddy;
import static com.welvarix.php.youle.MomentsTestSupport.openDynamicTab;
import static com.welvarix.php.youle.MomentsTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The members near the phone, from the add-buddy screen's 附近的人. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MomentNearbyTest extends MomentsTest {

    /**
     * Where the location stand-in puts the phone. The app takes its fix when the test's set-up
     * first idles, so the position is set before it; without a setting the stand-in reports 0,0,
     * which the app takes for no fix.
     */
    @Rule
    public final TestWatcher position = new TestWatcher() {
        @Override
        protected void starting(Description test) {
            // The choice goes by method-name prefix, so renaming a test changes the position it
            // runs with; a new no-fix test must keep the withoutAFix prefix.
            if (test.getMethodName().startsWith("withoutAFix")) {
                System.clearProperty("stub.location");
            } else {
                // Latitude comes first, then longitude, in one comma-separated string; the nearby
                // request checked further down puts longitude before latitude.
                System.setProperty("stub.location", "22.5431,114.0579");
            }
        }
    };

    /** Another member, who posts a moment and enters the moments again from that position. */
    static void enterAt(String name, String nickname, double lat, double lng) throws Exception {
        // The member posts first so the logged-in user's feed has this moment; openNearby is given
        // its text, nickname plus 的动态, to find the way to the add-buddy screen.
        MomentsTestSupport.postAs(backend, name, nickname, nickname + "的动态");
        JsonObject init = new JsonObject();
        init.addProperty("sourceUserName", name);
        init.addProperty("nickname", nickname);
        init.addProperty("lat", lat);
        init.addProperty("lng", lng);
        // Posting lat and lng to api/init records this member's position on the backend; no
        // session is passed.
        MomentsTestSupport.post(backend, "api/init", init, null);
    }

    /** 附近的人: the feed header's picture, one's own page's + icon, then the add-buddy screen's button. */
    static NearbyActivity openNearby(MainActivity main, String nickname, String moment) throws Exception {
        AddBuddyActivity add = openAddBuddy(main, nickname, moment);
        click(add, R.id.btn_nearfirend);
        return next(add, NearbyActivity.class);
    }

    /** The nearby list's row of that member. */
    static View row(NearbyActivity nearby, String nickname) {
        ListView list = (ListView) nearby.findViewById(R.id.nationcity_listview);
        // A one-element array lets the lambda below store the match, since a captured local must
        // be effectively final.
        View[] row = new View[1];
        waitUntil("the nearby member " + nickname, () -> {
            // Only rows laid out as list children are scanned, and the wait repeats the scan until
            // one matches; if several rows match, the last one wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = (TextView) list.getChildAt(i).findViewById(R.id.textview_username);
                if (nickname.equals(name.getText().toString())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void nearbyMembersShowWithTheirDistanceAndOpenTheirPage() throws Exception {
        // This is about 0.77 km north and 0.22 km east of the position the rule sets, roughly 0.8
        // km in a straight line, the distance text expected below.
        enterAt("nearbob", "近邻波", 22.5500, 114.0600);
        logIn(backend, "nearme", "secret88", "MONEY_CUSTOMER").aliasName = "找附近";
        NearbyActivity nearby = openNearby(openDynamicTab(), "找附近", "近邻波的动态");
        View row = row(nearby, "近邻波");
        assertEquals("0.8km", ((TextView) row.findViewById(R.id.textView_distance)).getText().toString());
        // The request carries the phone's longitude before its latitude, both as set by the rule.
        assertTrue(backend.requests.contains("api/nearbyBuddies/114.0579/22.5431/1"));
        ListView list = (ListView) nearby.findViewById(R.id.nationcity_listview);
        // Clicking the row at its adapter position should open that member's moments page.
        list.performItemClick(row, list.getPositionForView(row), 0);
        MyMomentsActivity theirs = next(nearby, MyMomentsActivity.class);
        waitUntil("their page", () -> screen(theirs).contains("近邻波"));
    }

    @Test
    public void withoutAFixNearbyMembersShowNoDistance() throws Exception {
        // No position is set for this test, so the phone reports 0,0 and the row's distance text
        // should be empty.
        enterAt("farbob", "远方波", 39.9042, 116.4074);
        logIn(backend, "nofix", "secret88", "MONEY_CUSTOMER").aliasName = "没定位";
        NearbyActivity nearby = openNearby(openDynamicTab(), "没定位", "远方波的动态");
        View row = row(nearby, "远方波");
        assertEquals("", ((TextView) row.findViewById(R.id.textView_distance)).getText().toString());
        // With no fix the app still asks for nearby members, sending 0.0 for both coordinates.
        assertTrue(backend.requests.contains("api/nearbyBuddies/0.0/0.0/1"));
    }
}
