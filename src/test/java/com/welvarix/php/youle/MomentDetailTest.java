package com.welvarix.php.youle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvenix.R;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activity.MomentsDetailsActivity;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MomentsTestSupport.openDynamicTab;
import static com.welvarix.php.youle.MomentsTestSupport.postAs;
import static com.welvarix.php.youle.MomentsTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A moment's detail, commenting on it and liking it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MomentDetailTest extends MomentsTest {

    /** The feed's row that shows the text. */
    static View row(MainActivity main, String text) {
        // feed searches the whole window from the decor view.
        ListView list = feed(main.getWindow().getDecorView());
        // Waits until the list shows the text at all before scanning its rows one by one.
        waitUntil("the moment " + text, () -> AppTestSupport.textOf(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Both checks must hold: the text alone could match a child that lacks the moment's
            // item layout, which is the click target the callers need.
            if (AppTestSupport.textOf(list.getChildAt(i)).contains(text) && list.getChildAt(i).findViewById(R.id.ll_item_without_head_image) != null) {
                return list.getChildAt(i);
            }
        }
        // Only the children laid out at this moment are scanned, so a moment that is not laid out
        // is reported here.
        throw new AssertionError("no row shows " + text);
    }

    /** The player page's list (rows of the other pages hold comment lists under the same id). */
    static ListView feed(View view) {
        // The type check tells the feed from those comment lists; the search is depth-first, so
        // the first match in child order wins.
        if (view instanceof view.pulltorefresh.XListView && view.getId() == R.id.listView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = feed(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view in the tree matches.
        return null;
    }

    /**
     * Opens a fresh main screen on each call, then starts the detail that the row's click opened.
     */
    static MomentsDetailsActivity openDetail(String text) {
        MainActivity main = openDynamicTab();
        click(row(main, text).findViewById(R.id.ll_item_without_head_image));
        return next(main, MomentsDetailsActivity.class);
    }

    @Test
    public void detailShowsTheMomentItsAuthorAndComments() throws Exception {
        postAs(backend, "dbob", "波波", "detail一条动态");
        logIn(backend, "detailuser", "secret88", "MONEY_CUSTOMER").aliasName = "看客";
        MomentsDetailsActivity detail = openDetail("detail一条动态");
        // The author's alias appears once the detail has loaded.
        waitUntil("the detail", () -> screen(detail).contains("波波"));
        assertTrue(screen(detail).contains("detail一条动态"));
    }

    @Test
    public void commentShowsUnderTheMoment() throws Exception {
        String moment = postAs(backend, "cbob", "波波", "comment一条动态");
        logIn(backend, "commenter", "secret88", "MONEY_CUSTOMER").aliasName = "评论家";
        MomentsDetailsActivity detail = openDetail("comment一条动态");
        waitUntil("the detail", () -> screen(detail).contains("波波"));
        click(detail.findViewById(R.id.rela_comment_tv));
        // A blank comment is sent, and the server's refusal shows.
        MineTestSupport.type(detail, R.id.et_sendmessage, "  ");
        click(detail, R.id.btn_send);
        waitUntil("the blank comment's refusal", () -> "评论内容不能为空".equals(MineTestSupport.lastToast()));
        MineTestSupport.type(detail, R.id.et_sendmessage, "说得好");
        click(detail, R.id.btn_send);
        waitUntil("the comment", () -> screen(detail).contains("说得好"));
        // The commenter's alias shows beside the comment.
        assertTrue(screen(detail).contains("评论家"));
        // Once the author has deleted the moment, the server's refusal shows.
        MomentsTestSupport.post(backend, "api/deleteDiveCircle/" + moment, new com.google.gson.JsonObject(),
                (String) backend.users.get("cbob").data.get("momentSession"));
        // The detail stays open on the deleted moment, so this send still reaches the server.
        MineTestSupport.type(detail, R.id.et_sendmessage, "还在吗");
        click(detail, R.id.btn_send);
        waitUntil("the refusal", () -> "动态不存在".equals(MineTestSupport.lastToast()));
    }

    @Test
    public void bannedMemberCannotComment() throws Exception {
        postAs(backend, "bbob", "波波", "banned一条动态");
        logIn(backend, "banned", "secret88", "MONEY_CUSTOMER").aliasName = "禁言者";
        backend.users.get("banned").data.put("momentSpeakCode", "9400");
        MomentsDetailsActivity detail = openDetail("banned一条动态");
        waitUntil("the detail", () -> screen(detail).contains("波波"));
        click(detail.findViewById(R.id.rela_comment_tv));
        assertEquals("您已被禁言", MineTestSupport.lastToast());
    }

    @Test
    public void likeShowsTheLikerAndCanBeTakenBack() throws Exception {
        postAs(backend, "lbob", "波波", "like一条动态");
        logIn(backend, "liker", "secret88", "MONEY_CUSTOMER").aliasName = "点赞人";
        MomentsDetailsActivity detail = openDetail("like一条动态");
        waitUntil("the detail", () -> screen(detail).contains("波波"));
        click(detail.findViewById(R.id.rela_praise_tv));
        waitUntil("the like sent", () -> backend.requests.stream().anyMatch(p -> p.startsWith("api/praiseDiveCircle/")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_praise).getVisibility());
        // Seen again, the moment shows the like as the server keeps it.
        MomentsDetailsActivity again = MineTestSupport.start(MomentsDetailsActivity.class, detail.getIntent());
        waitUntil("the kept like", () -> "取消".equals(MineTestSupport.text(again, R.id.rela_praise_tv)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_praise).getVisibility());
        click(again.findViewById(R.id.rela_praise_tv));
        waitUntil("the like taken back", () -> backend.requests.stream().anyMatch(p -> p.startsWith("api/unPraiseDiveCircle/")));
        // The label reads 赞 again once the unpraise request has been sent.
        assertEquals("赞", MineTestSupport.text(again, R.id.rela_praise_tv));
        // A like the server refuses is taken back on screen.
        backend.users.get("liker").data.put("momentSpeakCode", "9400");
        // Lets pending requests finish so that the muting applies to the next like.
        MomentsTestSupport.waitForMomentRequests();
        click(again.findViewById(R.id.rela_praise_tv));
        MineTestSupport.waitForToast("您已被禁言");
        assertEquals("赞", MineTestSupport.text(again, R.id.rela_praise_tv));
        // No liker remains in linear_praise after the refused like is taken back.
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.linear_praise)).getChildCount());
    }

    @Test
    public void ownerDeletesTheirMoment() throws Exception {
        logIn(backend, "owner", "secret88", "MONEY_CUSTOMER").aliasName = "主人";
        postAs(backend, "owner", "主人", "delete我的动态");
        MomentsDetailsActivity detail = openDetail("delete我的动态");
        // The delete button is shown to the moment's author, who is the member logged in here.
        waitUntil("the delete button", () -> detail.findViewById(R.id.tv_del).isShown());
        click(detail.findViewById(R.id.tv_del));
        // The detail closes itself once the delete succeeds.
        waitUntil("the moment gone", () -> detail.isFinishing());
    }
}
