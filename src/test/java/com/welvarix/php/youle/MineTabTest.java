/*
 * Exercises the main screen's mine tab for a logged-in player, a logged-in agent and a logged-out
 * visitor. Each test seeds its backend user before opening the tab: credit, level, letters, or an
 * agent's member with bets, rebates and offers recorded through RecordApis. It then waits on the
 * shown text, because the figures arrive asynchronously. openMineTab is shared with MessagesTest,
 * which reaches the letters button through it.
 */
package com.welvarix.php.youle;

import android.app.AlertDialog;
import android.view.View;

import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountsettings.AccountSettingsActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;
import backend.RecordApis;

import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.screen;
import static com.welvarix.php.youle.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, for a player and for an agent, and the buttons that open its screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends ScreensTest {

    /** Opens the main screen on the mine tab. */
    static MainActivity openMineTab() {
        MainActivity main = start(MainActivity.class);
        // Title view 4 is the mine tab; the title view itself may carry no click listener, so the
        // loop climbs to the nearest ancestor that has one and clicks that.
        View tab = main.getMainTabLayout().getTitleView(4);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        click(tab);
        return main;
    }

    @Test
    public void playerSeesNameLevelBalanceAndUnreadLettersThenOpensAccountSettings() throws Exception {
        BackendStandIn.User user = logIn(backend, "mineplayer", "secret88", "MONEY_CUSTOMER");
        user.credit = 1288.5;
        user.level = "秀才及第";
        user.levelCode = "1";
        List<Object> mails = new ArrayList<>();
        // Three letters, two of them unread, so the unread badge must read 2.
        for (boolean read : new boolean[]{false, true, false}) {
            Map<String, Object> mail = new HashMap<>();
            mail.put("read", read);
            mails.add(mail);
        }
        user.data.put("mails", mails);

        MainActivity main = openMineTab();
        waitUntil("the user's information", () -> screen(main).contains("mineplayer"));
        waitUntil("the unread letters", () -> main.findViewById(R.id.personal_center_player_station_letter_num_tv).isShown());
        String shown = screen(main);
        assertTrue(shown, shown.contains("会员等级：秀才及第"));
        // The player's balance shows as set, 1288.5, while the agent's figures below are shown
        // with two decimals.
        assertTrue(shown, shown.contains("主账户余额：1288.5"));
        assertEquals("2", MineTestSupport.text(main, R.id.personal_center_player_station_letter_num_tv));
        assertTrue(main.findViewById(R.id.personal_center_player_vip_exclusive_customer_service_tv).isShown());
        assertTrue(main.findViewById(R.id.personal_center_player_logout_tv).isShown());

        click(main, R.id.personal_center_player_account_setting_tv);
        next(main, AccountSettingsActivity.class);
    }

    @Test
    public void agentSeesTheMonthsFiguresOfItsMembers() throws Exception {
        BackendStandIn.User agent = logIn(backend, "mineagent", "secret88", "AGENT");
        agent.credit = 500;
        BackendStandIn.User member = new BackendStandIn.User("member1", "pw");
        // The member's creation time is now, so it counts as registered this month and the
        // registration figure reads 1.
        member.createtime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        member.data.put("agent", "mineagent");
        // The PT bet of 321 with profit -21 is this month's; the MG bet of 1000 carries a 2020
        // tempCreateTime, and the month's bets read 321.00 rather than 1321.00.
        RecordApis.bet(member, "PT", 321).put("profit", -21.0);
        RecordApis.bet(member, "MG", 1000).put("tempCreateTime", "2020-01-01 10:00:00");
        RecordApis.xima(member, "电子游艺", 1.0, 321, "已派发", "");
        RecordApis.concession(member, "生日礼金", 18, "");
        backend.users.put("member1", member);

        MainActivity main = openMineTab();
        waitUntil("the agent's figures", () -> "321.00".equals(MineTestSupport.text(main, R.id.tv_bets_this_month)));
        String shown = screen(main);
        assertTrue(shown, shown.contains("用户名：mineagent"));
        assertTrue(shown, shown.contains("会员等级：代理"));
        assertEquals("500.00", MineTestSupport.text(main, R.id.tv_other_machine_balance));
        // The member's profit of -21 appears as a month total of 21.00.
        assertEquals("21.00", MineTestSupport.text(main, R.id.tv_the_month_wing_lose_total));
        // The rebate record at rate 1.0 on 321 shows as 3.21, one hundredth of 321.
        assertEquals("3.21", MineTestSupport.text(main, R.id.tv_the_month_back_water_total));
        // The concession of 18 appears as the month's offer total, 18.00.
        assertEquals("18.00", MineTestSupport.text(main, R.id.tv_the_month_offer_total));
        assertEquals("1", MineTestSupport.text(main, R.id.tv_total_number_of_members));
        assertEquals("1", MineTestSupport.text(main, R.id.tv_registration_volume_this_month));
    }

    @Test
    public void forumOpensTheCommunityPageOfTheUser() throws Exception {
        logIn(backend, "minebbs", "secret88", "MONEY_CUSTOMER");
        MainActivity main = openMineTab();
        click(main, R.id.personal_center_player_bbs_tv);
        String url = waitForNextActivity(main).getExtras().getString("siteUrl");
        // The forum page address is the backend's base URL followed by "bbs/?user=" and the login
        // name.
        assertEquals(backend.baseUrl() + "bbs/?user=minebbs", url);
    }

    @Test
    public void loggedOutButtonsAskForLoginFirst() {
        MainActivity main = openMineTab();
        assertTrue(screen(main).contains("请登录"));
        click(main, R.id.personal_center_bank_card_management_tv);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        // Logged out, the bank-card button shows the tip_login dialog instead of opening a screen,
        // so no activity is started.
        assertEquals(main.getString(R.string.tip_login), shadowOf(tip).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
