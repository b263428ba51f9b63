/*
 * Tests a member's moments page and following: opening it from a feed row's picture, following
 * once and the refusal of a repeat, the fans and follow lists, unfollowing, the add-buddy screen's
 * recommendations, the invite share, and member search. Each test posts as another member, logs
 * in, opens the dynamic tab, and walks screens with click and next, which checks which activity
 * was opened before starting it. Results are read from toasts or screen text, except the invite,
 * which is read from the share sheets recorded in OnekeyShare.shown.
 */
package com.welvarix.php.youle;

import android.widget.ListView;

import com.fenvenix.R;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activity.AddBuddyActivity;
import activity.MyAttentionActivity;
import activity.MyFansActivity;
import activity.MyMomentsActivity;
import activity.SearchActivity;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MomentsTestSupport.openAddBuddy;
import static com.welvarix.php.youle.MomentsTestSupport.openDynamicTab;
import static com.welvarix.php.youle.MomentsTestSupport.postAs;
import static com.welvarix.php.youle.MomentsTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A member's moments and following them, the follow and fans lists, adding buddies, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MomentFollowTest extends MomentsTest {

    @Test
    public void membersMomentsOpenFromTheirPictureAndCanBeFollowedOnceThenListTheFollower() throws Exception {
        postAs(backend, "fbob", "波波", "follow我的动态");
        logIn(backend, "follower", "secret88", "MONEY_CUSTOMER").aliasName = "追随者";
        MainActivity main = openDynamicTab();
        // The picture in a feed row opens that row's author's moments page.
        click(MomentDetailTest.row(main, "follow我的动态").findViewById(R.id.img_icon));
        MyMomentsActivity moments = next(main, MyMomentsActivity.class);
        waitUntil("the member's moments", () -> screen(moments).contains("follow我的动态"));
        assertTrue(screen(moments), screen(moments).contains("波波"));
        click(moments, R.id.img_base_add);
        MineTestSupport.waitForToast("添加关注成功");
        // A second follow of the same member is refused by the server with 该用户已关注.
        click(moments, R.id.img_base_add);
        MineTestSupport.waitForToast("该用户已关注");
        // The member's fans now list the follower.
        click(moments, R.id.ll_fans);
        MyFansActivity fans = next(moments, MyFansActivity.class);
        waitUntil("the follower among the fans", () -> screen(fans).contains("追随者"));
    }

    @Test
    public void followedMemberIsListedAndCanBeUnfollowed() throws Exception {
        postAs(backend, "abob", "阿波", "attention我的动态");
        logIn(backend, "attender", "secret88", "MONEY_CUSTOMER").aliasName = "关注者";
        MainActivity main = openDynamicTab();
        click(MomentDetailTest.row(main, "attention我的动态").findViewById(R.id.img_icon));
        MyMomentsActivity theirs = next(main, MyMomentsActivity.class);
        waitUntil("their moments", () -> screen(theirs).contains("attention我的动态"));
        click(theirs, R.id.img_base_add);
        MineTestSupport.waitForToast("添加关注成功");

        // One's own page, from the picture in the feed's header.
        click(MomentDetailTest.feed(main.getWindow().getDecorView()).findViewById(R.id.rv_header_moment).findViewById(R.id.img_icon));
        MyMomentsActivity mine = next(main, MyMomentsActivity.class);
        // A follow count of 1 counts the single follow made above and shows the page has loaded.
        waitUntil("one's own page", () -> "1".equals(MineTestSupport.text(mine, R.id.tv_num_attention)));
        click(mine, R.id.ll_attention);
        MyAttentionActivity attention = next(mine, MyAttentionActivity.class);
        waitUntil("the followed member", () -> screen(attention).contains("阿波"));
        ListView list = (ListView) attention.findViewById(R.id.my_sharecomment_listview);
        // The button in the followed member's row takes the follow back.
        click(list.getChildAt(0).findViewById(R.id.item_myfans_andimg));
        MineTestSupport.waitForToast("取消关注成功");
    }

    @Test
    public void addBuddyRecommendsMembersNotYetFollowed() throws Exception {
        postAs(backend, "rbob", "推荐波", "recommend我的动态");
        logIn(backend, "seeker", "secret88", "MONEY_CUSTOMER").aliasName = "找朋友";
        MainActivity main = openDynamicTab();
        AddBuddyActivity add = openAddBuddy(main, "找朋友", "recommend我的动态");
        // The poster is recommended because the seeker does not follow them yet.
        waitUntil("the recommended members", () -> screen(add).contains("推荐波"));
    }

    @Test
    public void inviteSharesTheDownloadAddress() throws Exception {
        postAs(backend, "ibob", "邀请波", "invite我的动态");
        logIn(backend, "inviter", "secret88", "MONEY_CUSTOMER").aliasName = "邀请人";
        MainActivity main = openDynamicTab();
        AddBuddyActivity add = openAddBuddy(main, "邀请人", "invite我的动态");
        // shown is a static list, so it is cleared first to keep an earlier test's sheet from
        // being read as this one's.
        cn.sharesdk.onekeyshare.OnekeyShare.shown.clear();
        click(add, R.id.btn_invitefirend);
        waitUntil("the share sheet", () -> !cn.sharesdk.onekeyshare.OnekeyShare.shown.isEmpty());
        cn.sharesdk.onekeyshare.OnekeyShare sheet = cn.sharesdk.onekeyshare.OnekeyShare.shown.get(0);
        assertEquals(backend.baseUrl() + "download/ul?from=" + Math.abs("inviter".hashCode()), sheet.url);
        // The share text starts with the inviter's alias.
        assertEquals("邀请人正在邀请你一起玩乐哦~~~", sheet.text);
    }

    @Test
    public void searchFindsMembersByNicknameButNotOneself() throws Exception {
        postAs(backend, "sbob", "搜索波", "search我的动态");
        logIn(backend, "searcher", "secret88", "MONEY_CUSTOMER").aliasName = "搜索者";
        MainActivity main = openDynamicTab();
        AddBuddyActivity add = openAddBuddy(main, "搜索者", "search我的动态");
        click(add, R.id.edittext);
        SearchActivity search = next(add, SearchActivity.class);
        click(search, R.id.buttonsearch);
        // An empty keyword is refused at once, with no wait.
        assertEquals("请输入关键字搜索", MineTestSupport.lastToast());
        MineTestSupport.type(search, R.id.edittext, "搜索者");
        click(search, R.id.buttonsearch);
        // Searching one's own nickname is refused.
        assertEquals("搜索好友对象不能是自己", MineTestSupport.lastToast());
        // 波 matches 搜索波 by part of its nickname but not the searcher, 搜索者.
        MineTestSupport.type(search, R.id.edittext, "波");
        click(search, R.id.buttonsearch);
        waitUntil("the member found", () -> screen(search).contains("搜索波"));
        // A word that finds nobody empties the list.
        MineTestSupport.type(search, R.id.edittext, "无此人");
        click(search, R.id.buttonsearch);
        waitUntil("no result", () -> screen(search).contains("暂无搜索结果"));
        // The earlier result is gone from the screen, not only joined by the empty notice.
        assertFalse(screen(search), screen(search).contains("搜索波"));
    }
}
