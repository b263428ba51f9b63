package com.welvarix.php.youle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenvenix.R;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activity.MyActivity;
import activity.PersonalNickNameActivity;
import dynamic.ui.modules.player.PlayerFragment;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MomentsTestSupport.openDynamicTab;
import static com.welvarix.php.youle.MomentsTestSupport.screen;
import static com.welvarix.php.youle.MomentsTestSupport.waitForMomentRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 14: one's moments profile, from the feed header's message row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MomentProfileTest extends MomentsTest {

    /** The nickname screen, through the feed header's row to 我的 and its 昵称 row. */
    static PersonalNickNameActivity openNickname(MainActivity main, String nickname) throws Exception {
        waitUntil("the player page", () -> screen(main).contains(nickname));
        waitForMomentRequests();
        View player = null;
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlayerFragment) {
                player = fragment.getView();
            }
        }
        click(player.findViewById(R.id.rela_msg_moments));
        MyActivity my = next(main, MyActivity.class);
        RecyclerView rows = recycler(my.getWindow().getDecorView());
        waitUntil("the profile rows", () -> AppTestSupport.textOf(rows).contains(nickname));
        waitForMomentRequests();
        // 消息, 评论, 赞, 个人资料, 头像, 昵称
        WalletTestSupport.tapRow(rows, 5);
        return next(my, PersonalNickNameActivity.class);
    }

    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newNicknameShowsInTheFeedHeader() throws Exception {
        logIn(backend, "renamer", "secret88", "MONEY_CUSTOMER").aliasName = "旧名字";
        MainActivity main = openDynamicTab();
        PersonalNickNameActivity nick = openNickname(main, "旧名字");
        assertEquals("旧名字", MineTestSupport.text(nick, R.id.setting_nicknameet));
        MineTestSupport.type(nick, R.id.setting_nicknameet, "新名字");
        click(nick, R.id.tw_base_right);
        waitUntil("the nickname saved", nick::isFinishing);
        waitUntil("the new nickname in the feed header", () -> screen(main).contains("新名字"));
        assertFalse(screen(main).contains("旧名字"));
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        logIn(backend, "blankname", "secret88", "MONEY_CUSTOMER").aliasName = "有名字";
        PersonalNickNameActivity nick = openNickname(openDynamicTab(), "有名字");
        MineTestSupport.type(nick, R.id.setting_nicknameet, "");
        click(nick, R.id.tw_base_right);
        assertEquals("请输入昵称", MineTestSupport.lastToast());
        assertFalse(nick.isFinishing());
    }
}
