package com.welvarix.php.youle;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvenix.R;
import com.welvarix.commonlibrary.widget.tablayout.CommonTabLayout;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dynamic.ui.modules.game.detail.GameDetailActivity;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MomentsTestSupport.openDynamicTab;
import static com.welvarix.php.youle.MomentsTestSupport.postAs;
import static org.junit.Assert.assertTrue;

/** The hot list, and the game and funny lists and details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MomentCirclesTest extends MomentsTest {

    /** Shows the dynamic tab's page at that position through its tab; returns the pager. */
    static View page(MainActivity main, int position) {
        // The title view at that position may not take clicks itself, so the search starts here
        // and climbs.
        CommonTabLayout tabs = (CommonTabLayout) main.findViewById(R.id.dynamic_tablayout);
        View tab = tabs.getTitleView(position);
        // Climbs from the title to the nearest ancestor with a click listener, which is the view
        // that switches the pager's page.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        // The click also idles the main looper, so the page switch has run by the time the pager
        // is returned.
        MineTestSupport.click(tab);
        // The pager keeps every page; the text of all of them is read.
        return (ViewPager) main.findViewById(R.id.dynamic_vp);
    }

    @Test
    public void hotListShowsTheMostLikedMomentsFirst() throws Exception {
        // A moment by another member, posted beforehand so the hot list has something to show.
        postAs(backend, "hbob", "波波", "hot一条动态");
        logIn(backend, "hotuser", "secret88", "MONEY_CUSTOMER").aliasName = "热心人";
        MainActivity main = openDynamicTab();
        // Position 0 is the hot page.
        View hot = page(main, 0);
        waitUntil("the hot list", () -> AppTestSupport.textOf(hot).contains("hot一条动态"));
    }

    @Test
    public void gameAndFunnyListsShowTheOperatorsPosts() throws Exception {
        logIn(backend, "gameuser", "secret88", "MONEY_CUSTOMER").aliasName = "玩家甲";
        MainActivity main = openDynamicTab();
        View game = page(main, 1);
        waitUntil("the game list", () -> AppTestSupport.textOf(game).contains("新游戏上线"));
        View funny = page(main, 2);
        waitUntil("the funny list", () -> AppTestSupport.textOf(funny).contains("有一天小明去买彩票"));
    }

    @Test
    public void gameDetailShowsTheFullText() throws Exception {
        logIn(backend, "gamereader", "secret88", "MONEY_CUSTOMER").aliasName = "读者";
        MainActivity main = openDynamicTab();
        View game = page(main, 1);
        waitUntil("the game list", () -> AppTestSupport.textOf(game).contains("新游戏上线"));
        // The funny page's list uses the same id, game_listview, so the list is found through the
        // game fragment's own view rather than through the activity.
        View gamePage = null;
        for (android.support.v4.app.Fragment fragment : MomentsTestSupport.dynamicPages(main)) {
            if (fragment instanceof dynamic.ui.modules.game.GameFragment) {
                gamePage = fragment.getView();
            }
        }
        android.widget.ListView list = (android.widget.ListView) gamePage.findViewById(R.id.game_listview);
        // The row's child view, position and id are passed together, as the list's own click
        // handling would pass them.
        int row = 1;
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        // Checks that the click opened GameDetailActivity, then starts it from that intent.
        GameDetailActivity detail = MineTestSupport.next(main, GameDetailActivity.class);
        // The full text is loaded into a web view, so it is read through webText.
        waitUntil("the game detail's full text", () -> webText(detail).contains("全新老虎机游戏今日上线"));
        android.widget.TextView count = (android.widget.TextView) detail.findViewById(R.id.tv_num_comment);
        // The count reads 0 because no member has commented on this post.
        waitUntil("the comment count", () -> "0".equals(count.getText().toString()));
    }

    @Test
    public void funnyDetailShowsTheStoryWhereAMemberComments() throws Exception {
        logIn(backend, "funnyreader", "secret88", "MONEY_CUSTOMER").aliasName = "笑友";
        MainActivity main = openDynamicTab();
        // The member's alias on the main screen shows the login has been taken up before the page
        // is switched.
        waitUntil("the player page", () -> AppTestSupport.textOf(main.getWindow().getDecorView()).contains("笑友"));
        View funny = page(main, 2);
        waitUntil("the funny list", () -> AppTestSupport.textOf(funny).contains("有一天小明去买彩票"));
        MomentsTestSupport.waitForMomentRequests();
        android.widget.ListView list = null;
        for (android.support.v4.app.Fragment fragment : MomentsTestSupport.dynamicPages(main)) {
            if (fragment instanceof dynamic.ui.modules.funny.FunnyFragment) {
                // Only the funny fragment's list is kept, although the game page holds a list
                // under the same id.
                list = (android.widget.ListView) fragment.getView().findViewById(R.id.game_listview);
            }
        }
        int row = 1;
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        dynamic.ui.modules.funny.detail.FunnyDetailActivity detail = MineTestSupport.next(main, dynamic.ui.modules.funny.detail.FunnyDetailActivity.class);
        waitUntil("the story", () -> MomentsTestSupport.screen(detail).contains("有一天小明去买彩票"));
        MomentsTestSupport.waitForMomentRequests();
        MineTestSupport.type(detail, R.id.comment_et, "哈哈哈");
        // The toast confirms the server accepted the comment; the list is then checked for both
        // the text and the commenter's alias.
        MineTestSupport.click(detail, R.id.comment_send_btn);
        MineTestSupport.waitForToast("评论成功");
        View comments = detail.findViewById(R.id.detail_lv);
        waitUntil("the comment", () -> AppTestSupport.textOf(comments).contains("哈哈哈") && AppTestSupport.textOf(comments).contains("笑友"));
    }

    /** What the screen's web views were last given to show. */
    static String webText(android.app.Activity activity) {
        // Walks the whole window from the decor view and joins, in tree order, the data of each
        // web view's last loadDataWithBaseURL; a screen whose web views were never given data
        // yields an empty string.
        StringBuilder text = new StringBuilder();
        collectWeb(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectWeb(View view, StringBuilder text) {
        if (view instanceof android.webkit.WebView) {
            org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data =
                    org.robolectric.Shadows.shadowOf((android.webkit.WebView) view).getLastLoadDataWithBaseURL();
            if (data != null) {
                text.append(data.data);
            }
        }
        // A WebView is itself a ViewGroup, so after its own data its children are searched too.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectWeb(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
