package com.welvarix.php.youle;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.home.HomeFragment;
import com.welvarix.php.youle.ui.module.preferential.detail.PreferentialDetailActivity;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.GamesLobbyTest.forgetApp;
import static com.welvarix.php.youle.GamesLobbyTest.freshApp;
import static com.welvarix.php.youle.GamesLobbyTest.idle;
import static com.welvarix.php.youle.GamesLobbyTest.logIn;
import static com.welvarix.php.youle.GamesLobbyTest.startMain;
import static com.welvarix.php.youle.GamesLobbyTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The offers tab (tab 1): the offer types and their lists, an offer's detail and its comments. */
@RunWith(RobolectricTestRunner.class)
public class PreferentialOffersTest {

    /**
     * Shared by all tests in the class; it holds the users and records the requests that the last
     * test inspects.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
        // Must be set before any test starts the app, because the app reads its host configuration
        // URL from this property.
        System.setProperty("youle.hostConfigUrl", backend.hostConfigUrl());
        // The only seeded member; the two comment tests log in with this name and password.
        BackendStandIn.User user = new BackendStandIn.User("player2", "secret2");
        user.aliasName = "玩家二";
        backend.users.put(user.loginname, user);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void loggedOutWithTheHostConfigured() {
        // Runs before every test, so each one begins logged out, including the ones that log in
        // themselves.
        freshApp();
    }

    @After
    public void leaveNoStateForLaterTests() {
        forgetApp();
    }

    @Test
    public void theOffersTabShowsATabPerTypeAndEachTypesOffers() {
        MainActivity main = startMain();
        // The tab layout's first child is the strip that holds the tab views, so child 1 is the
        // offers tab.
        ViewGroup mainTabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(0);
        mainTabs.getChildAt(1).performClick();
        idle();
        View offers = main.findViewById(R.id.preferential_vp);
        // The pager's text is collected from its views, so this waits until the first type's list
        // has loaded and drawn its rows.
        waitUntil("the first type's offers", () -> textOf(offers).contains("首次存款送百分之五十"));
        String tabs = textOf(main.findViewById(R.id.preferential_tablayout));
        assertTrue(tabs, tabs.contains("存款优惠") && tabs.contains("日常活动") && tabs.contains("推荐有礼"));
        // Matching title, summary and button text together, in order and joined by newlines,
        // checks that they sit in one row.
        assertTrue(textOf(offers).contains("首存优惠\n首次存款送百分之五十\n查看详情"));

        ViewGroup typeTabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.preferential_tablayout)).getChildAt(0);
        // Index 2 selects the third offer type, whose list must then be loaded in place of the
        // first.
        typeTabs.getChildAt(2).performClick();
        idle();
        waitUntil("the third type's offers", () -> textOf(offers).contains("推荐好友双方得彩金"));
    }

    @Test
    public void anOffersLinkOpensTheTabAndAnOffersButtonOpensItsDetail() {
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The home page hands this link to the main screen, which must switch its pager to item 1,
        // the offers tab.
        home.appJump("APP://SpecialList");
        idle();
        assertEquals(1, main.getMainVp().getCurrentItem());
        View offers = main.findViewById(R.id.preferential_vp);
        waitUntil("the first type's offers", () -> textOf(offers).contains("首存优惠"));
        // Idling once more after the text appears lets the RecyclerView lay out its rows, so
        // getChildAt(0) is not null.
        idle();

        RecyclerView list = (RecyclerView) offers.findViewById(R.id.preferential_rv);
        tap(list, list.getChildAt(0).findViewById(R.id.preferential_sub_item_check_btn));
        Intent detail = waitForNextActivity(main);
        assertEquals(PreferentialDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void aMemberReadsAnOfferAndHisCommentJoinsItsComments() throws Exception {
        logIn(backend, "player2", "secret2");
        // What the app keeps once it has read the member's information (the Mine page does).
        new SPUtils(RuntimeEnvironment.getApplication(), "reqeust_args").putString("user_nickname", "玩家二");
        // Offer 2 is opened directly rather than through the list, so the test depends only on the
        // detail screen.
        PreferentialDetailActivity detail = openDetail(2);
        View screen = detail.findViewById(android.R.id.content);
        waitUntil("the offer", () -> textOf(screen).contains("每日签到"));
        waitUntil("the comment count", () -> textOf(screen).contains("0人评论"));
        assertTrue(textOf(screen).contains("签到领积分"));
        assertTrue(textOf(screen).contains("2026.12.01-2027.01.31"));
        // Typing before this layout is visible would put text into an input that the send button
        // does not yet act on.
        waitUntil("the comment input", () -> detail.findViewById(R.id.FaceRelativeLayout).getVisibility() == View.VISIBLE);

        ((EditText) detail.findViewById(R.id.et_sendmessage)).setText("这个活动不错");
        detail.findViewById(R.id.btn_send).performClick();
        idle();
        // The count changing from 0 to 1 shows that the list was fetched again after the save.
        waitUntil("the comment count", () -> textOf(screen).contains("1人评论"));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) detail.findViewById(R.id.et_sendmessage)).getText().toString());
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.preferential_detail_comment_rv);
        // Position 0 holds the offer itself, and the comment row is only bound once it is scrolled
        // into the laid-out range.
        comments.scrollToPosition(1);
        waitUntil("the new comment below the offer", () -> textOf(comments).contains("玩家二: \n这个活动不错"));
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        logIn(backend, "player2", "secret2");
        new SPUtils(RuntimeEnvironment.getApplication(), "reqeust_args").putString("user_nickname", "玩家二");
        PreferentialDetailActivity detail = openDetail(3);
        waitUntil("the comment input", () -> detail.findViewById(R.id.FaceRelativeLayout).getVisibility() == View.VISIBLE);

        // Clearing the log first means the check below sees only requests sent by this tap.
        backend.requests.clear();
        detail.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // The empty input must be refused before any save request is sent.
        assertFalse(backend.requests.contains("v1/comment/save"));
    }

    /** The offer's detail screen, started as the offers list and the home page start it. */
    private static PreferentialDetailActivity openDetail(int id) {
        // getCallingIntent builds the intent with the offer id, and setup() takes the activity
        // through create, start and resume.
        Intent intent = PreferentialDetailActivity.getCallingIntent(RuntimeEnvironment.getApplication(), id);
        return Robolectric.buildActivity(PreferentialDetailActivity.class, intent).setup().get();
    }
}
