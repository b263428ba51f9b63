/*
 * Robolectric tests, on a tall 360 by 1600 dp screen, that log a member into the backend, open the
 * main screen's moments tab through openDynamicTab and check what it shows. Each test prepares the
 * backend first, with users, their aliases and posts made through postAs. It then polls the screen
 * text or the feed's adapter with waitUntil, because the moments replies are handled after the tab
 * opens.
 */
package com.welvarix.php.youle;

import android.view.View;

import com.fenvenix.R;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import dynamic.data.local.MomentCommonLocalDataSource;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MomentsTestSupport.openDynamicTab;
import static com.welvarix.php.youle.MomentsTestSupport.postAs;
import static com.welvarix.php.youle.MomentsTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dynamic tab with its pages, and the moments feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MomentsFeedTest extends MomentsTest {

    @Test
    public void dynamicTabShowsTheHotGameFunnyAndPlayerPages() throws Exception {
        // Setting aliasName after logIn gives the member a nickname; without one the tab asks for
        // a nickname instead, as the last test shows.
        logIn(backend, "tabuser", "secret88", "MONEY_CUSTOMER").aliasName = "阿明";
        MainActivity main = openDynamicTab();
        // The page titles are read only once the alias shows, so the assertions below see the
        // loaded player page.
        waitUntil("the player page", () -> screen(main).contains("阿明"));
        String shown = screen(main);
        assertTrue(shown, shown.contains("动态\n"));
        for (String page : new String[]{"热门", "游戏", "趣味", "玩家"}) {
            assertTrue(shown, shown.contains(page));
        }
    }

    @Test
    public void agentGetsThePlayerPageOnly() throws Exception {
        logIn(backend, "tabagent", "secret88", "AGENT");
        // What the login screen stores for an agent.
        MomentCommonLocalDataSource.getInstance(RuntimeEnvironment.getApplication()).saveUserRole(true);
        MainActivity main = openDynamicTab();
        // The agent's name shows masked: the first two of the eight characters of its login, then
        // six asterisks.
        waitUntil("the agent's player page", () -> screen(main).contains("ta******"));
        assertEquals("朋友圈", MineTestSupport.text(main, R.id.dynamic_title_tv));
        // The tab layout is gone, so the agent has no way to switch to the other pages.
        assertEquals(View.GONE, main.findViewById(R.id.dynamic_tablayout).getVisibility());
    }

    @Test
    public void feedShowsTheMembersMomentsNewestFirst() throws Exception {
        postAs(backend, "bob", "波波", "今天手气不错");
        // Posted second, this moment is the newer one and must lead the feed.
        postAs(backend, "amy", "艾米", "周末一起来玩");
        logIn(backend, "feeduser", "secret88", "MONEY_CUSTOMER").aliasName = "小明";
        MainActivity main = openDynamicTab();
        View feed = MomentDetailTest.feed(main.getWindow().getDecorView());
        waitUntil("the moments", () -> AppTestSupport.textOf(feed).contains("周末一起来玩"));
        assertTrue(AppTestSupport.textOf(feed).contains("小明"));
        // The rows' moments in order, newest first.
        android.widget.ListView list = (android.widget.ListView) feed;
        StringBuilder contents = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only adapter items that are Maps add their content; any other item is left out of
            // the string.
            if (list.getAdapter().getItem(i) instanceof java.util.Map) {
                contents.append(((java.util.Map<?, ?>) list.getAdapter().getItem(i)).get("content")).append('|');
            }
        }
        // Each content is followed by a bar, so two moments give two bars.
        assertEquals("周末一起来玩|今天手气不错|", contents.toString());
    }

    @Test
    public void memberTheMomentsServerRefusesKeepsThePlayerPage() throws Exception {
        logIn(backend, "stranger", "secret88", "MONEY_CUSTOMER").aliasName = "路人";
        // Logged in, but unknown to the moments server: its init answers 2404 only.
        backend.users.remove("stranger");
        // The init count is taken before the tab opens, so the wait below sees this tab's own init
        // and not an earlier one.
        int inits = java.util.Collections.frequency(backend.requests, "api/init");
        MainActivity main = openDynamicTab();
        waitUntil("the refused init", () -> java.util.Collections.frequency(backend.requests, "api/init") > inits);
        // Waiting for every Volley request lets the app finish handling the refusal before the
        // screen is checked.
        MomentsTestSupport.waitForMomentRequests();
        assertTrue(screen(main), screen(main).contains("玩家") && !main.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void memberWithoutNicknameIsAskedToSetOne() throws Exception {
        logIn(backend, "nonick", "secret88", "MONEY_CUSTOMER");
        MainActivity main = openDynamicTab();
        waitUntil("the nickname prompt", () -> screen(main).contains("请先设置昵称"));
        assertTrue(screen(main).contains("设置昵称"));
        // Fails only if the feed was requested and the login name shows as well.
        assertFalse(backend.requests.contains("api/v2/getDiveCircles/2/1") && screen(main).contains("nonick"));
    }
}
