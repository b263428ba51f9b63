package com.welvarix.php.youle;

import com.fenvenix.R;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activity.MomentsPublicActivity;
import com.welvarix.php.youle.ui.module.home.HomeFragment;
import backend.BackendStandIn;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MomentsTestSupport.openDynamicTab;
import static com.welvarix.php.youle.MomentsTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 6: posting a moment from the dynamic tab's publish icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MomentPostTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        MomentsTestSupport.pointAppAt(backend);
    }

    @After
    public void tearDown() throws Exception {
        MomentsTestSupport.closeAll();
    }

    /** The publish screen, opened from the tab's publish icon once the member may speak. */
    static MomentsPublicActivity openPublish(MainActivity main) {
        waitUntil("the speak status", () -> backend.requests.contains("api/isDisabled"));
        AppTestSupport.waitUntil("the publish icon enabled", () -> main.findViewById(R.id.dynamic_publish_iv).isSelected());
        click(main, R.id.dynamic_publish_iv);
        return next(main, MomentsPublicActivity.class);
    }

    @Test
    public void postedTextShowsInTheFeed() throws Exception {
        logIn(backend, "poster", "secret88", "MONEY_CUSTOMER").aliasName = "发帖人";
        MainActivity main = openDynamicTab();
        MomentsPublicActivity publish = openPublish(main);
        MineTestSupport.type(publish, R.id.editText, "我的第一条动态");
        click(publish, R.id.tw_base_right);
        waitUntil("the post sent", publish::isFinishing);
        waitUntil("the post in the feed", () -> screen(main).contains("我的第一条动态"));
    }

    @Test
    public void emptyPostIsRefused() throws Exception {
        logIn(backend, "emptyposter", "secret88", "MONEY_CUSTOMER").aliasName = "空帖人";
        MomentsPublicActivity publish = openPublish(openDynamicTab());
        click(publish, R.id.tw_base_right);
        assertEquals("发布内容不能为空", MineTestSupport.lastToast());
        assertFalse(backend.requests.contains("api/publishDiveCircle"));
    }

    @Test
    public void homeLinkOpensThePublishScreenWithItsPicture() throws Exception {
        logIn(backend, "linkposter", "secret88", "MONEY_CUSTOMER").aliasName = "链接人";
        MainActivity main = MineTestSupport.start(MainActivity.class);
        HomeFragment home = null;
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        // The link's words name the picture of yesterday's bonus, which the post starts with.
        home.appJump("APP://FriendCircle_Send?words=" + java.net.URLEncoder.encode(backend.baseUrl() + "img/bonus.png", "UTF-8"));
        MomentsPublicActivity publish = next(main, MomentsPublicActivity.class);
        // The picture and the add tile.
        assertEquals(2, ((android.widget.GridView) publish.findViewById(R.id.grid_photo)).getAdapter().getCount());
    }
}
