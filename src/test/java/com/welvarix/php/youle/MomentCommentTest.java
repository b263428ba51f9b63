/*
 * Tests commenting and liking from list rows, and the game list's comment page. openGameComments
 * is the shared route for the comment-page tests: it logs a member in, opens the dynamic tab's
 * game page, clicks the comment icon of the list's child at index 1, and returns the started
 * CommentActivity once it shows 评论 0. The row tests find a feed row by its text through
 * MomentDetailTest.row and send from the main screen's own input box. The like test then checks
 * the result again on the moment's detail.
 */
package com.welvarix.php.youle;

import android.view.View;
import android.widget.ListView;

import com.fenvenix.R;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activity.MomentsDetailsActivity;
import dynamic.ui.modules.funny.comment.CommentActivity;
import dynamic.ui.modules.game.GameFragment;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MomentsTestSupport.openDynamicTab;
import static com.welvarix.php.youle.MomentsTestSupport.postAs;
import static com.welvarix.php.youle.MomentsTestSupport.screen;
import static com.welvarix.php.youle.MomentsTestSupport.waitForMomentRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comments and likes from the lists' rows, and the comment page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MomentCommentTest extends MomentsTest {

    /** Enters the moments as that member, then opens the comment page of the game list's first post. */
    static CommentActivity openGameComments(String name, String nickname) throws Exception {
        logIn(backend, name, "secret88", "MONEY_CUSTOMER").aliasName = nickname;
        MainActivity main = openDynamicTab();
        // The nickname on screen shows the player page has loaded for this member before the game
        // page is opened.
        waitUntil("the player page", () -> screen(main).contains(nickname));
        View game = MomentCirclesTest.page(main, 1);
        waitUntil("the game list", () -> AppTestSupport.textOf(game).contains("新游戏上线"));
        waitForMomentRequests();
        ListView list = null;
        for (android.support.v4.app.Fragment fragment : MomentsTestSupport.dynamicPages(main)) {
            if (fragment instanceof GameFragment) {
                list = (ListView) fragment.getView().findViewById(R.id.game_listview);
            }
        }
        // The comment icon inside the row is clicked, not the row itself; next then checks that
        // this opened CommentActivity.
        click(list.getChildAt(1).findViewById(R.id.comment_iv));
        CommentActivity comments = next(main, CommentActivity.class);
        // 评论 0 shows both that the comments have loaded and that the post starts with none, which
        // the first test relies on when it waits for 评论 1.
        waitUntil("the comments loaded", () -> screen(comments).contains("评论 0"));
        return comments;
    }

    @Test
    public void gameCommentCountOpensTheCommentPageWhereAMemberComments() throws Exception {
        CommentActivity comments = openGameComments("gamecommenter", "游戏评论家");
        // The comment page also shows the post it belongs to.
        assertTrue(screen(comments), screen(comments).contains("新游戏上线"));
        MineTestSupport.type(comments, R.id.input_content_et, "期待已久");
        click(comments, R.id.send_tv);
        waitUntil("the comment counted", () -> screen(comments).contains("评论 1"));
        String list = AppTestSupport.textOf(comments.findViewById(R.id.listview));
        assertTrue(list, list.contains("期待已久") && list.contains("游戏评论家"));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        CommentActivity comments = openGameComments("emptycommenter", "空评论");
        // Sends with the input left empty; the refusal toast is checked straight after the click,
        // with no wait.
        click(comments, R.id.send_tv);
        assertEquals("请输入评论内容", MineTestSupport.lastToast());
    }

    @Test
    public void feedRowCommentShowsUnderTheMoment() throws Exception {
        postAs(backend, "rbob", "波波", "row一条动态");
        logIn(backend, "rowcommenter", "secret88", "MONEY_CUSTOMER").aliasName = "行评论";
        MainActivity main = openDynamicTab();
        // The first call only waits for the row to appear; the row is looked up again after the
        // requests settle, since the list may have rebound its child views.
        MomentDetailTest.row(main, "row一条动态");
        waitForMomentRequests();
        click(MomentDetailTest.row(main, "row一条动态").findViewById(R.id.rela_comment_tv));
        // The row's comment button opens an input box on the main screen itself, so the text is
        // typed into main, not a new screen.
        MineTestSupport.type(main, R.id.et_sendmessage, "沙发");
        click(main, R.id.btn_send);
        waitUntil("the comment in the row", () -> AppTestSupport.textOf(MomentDetailTest.row(main, "row一条动态")).contains("沙发"));
    }

    @Test
    public void feedRowLikeIsKept() throws Exception {
        postAs(backend, "pbob", "波波", "praise一条动态");
        logIn(backend, "rowliker", "secret88", "MONEY_CUSTOMER").aliasName = "行点赞";
        MainActivity main = openDynamicTab();
        MomentDetailTest.row(main, "praise一条动态");
        waitForMomentRequests();
        click(MomentDetailTest.row(main, "praise一条动态").findViewById(R.id.rela_praise_tv));
        // The label is checked straight after the click, with no wait for the server.
        assertEquals("取消", ((android.widget.TextView) MomentDetailTest.row(main, "praise一条动态").findViewById(R.id.rela_praise_tv)).getText().toString());
        // Lets the like reach the server before the detail is opened, so the detail can show it as
        // stored.
        waitForMomentRequests();
        // The moment's detail shows the like as the server keeps it.
        click(MomentDetailTest.row(main, "praise一条动态").findViewById(R.id.ll_item_without_head_image));
        MomentsDetailsActivity detail = next(main, MomentsDetailsActivity.class);
        waitUntil("the kept like", () -> "取消".equals(MineTestSupport.text(detail, R.id.rela_praise_tv)));
    }
}
