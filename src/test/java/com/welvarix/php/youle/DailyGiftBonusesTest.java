package com.welvarix.php.youle;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvarix.php.youle.ui.module.usercenter.everydaygift.EveryDayGiftActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate.BattleDragonGateActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.depositfoursteps.DepositFourStepsActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.friendgiftbonus.FriendGiftBonusActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.integralcenter.IntegralCenterActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.tigermachine.TigerMachineBoomActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import backend.GiftApis;
import backend.RecordApis;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.SelfHelpTesting.click;
import static com.welvarix.php.youle.SelfHelpTesting.follow;
import static com.welvarix.php.youle.SelfHelpTesting.pick;
import static com.welvarix.php.youle.SelfHelpTesting.start;
import static com.welvarix.php.youle.SelfHelpTesting.tapInList;
import static com.welvarix.php.youle.SelfHelpTesting.type;
import static com.welvarix.php.youle.SelfHelpTesting.waitForText;
import static com.welvarix.php.youle.SelfHelpTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The daily-gift hub's bonuses: slot-machine bonus, friend bonus, points exchange, Dragon Gate, deposit red packets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DailyGiftBonusesTest extends MemberTest {

    /** Opens the daily-gift hub, taps one of its rows and returns the screen it opens. */
    static <T extends Activity> T openFromGiftHub(int rowId, Class<T> screen) {
        // A new hub is started on each call, so a second call opens a fresh screen that loads its
        // balance again.
        EveryDayGiftActivity hub = start(EveryDayGiftActivity.class, null);
        click(hub.findViewById(rowId));
        return follow(hub, screen);
    }

    @Test
    public void aSlotMachineBonusIsReceivedOntoItsPlatform() {
        GiftApis.addSlotBonus(member, "MG", 88);
        TigerMachineBoomActivity screen = openFromGiftHub(R.id.tv_slot_machine_big_bang, TigerMachineBoomActivity.class);
        waitForText(screen, "MG大爆炸");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv);
        // The tap target is the status view in the list's first row, which holds the single seeded
        // MG bonus.
        tapInList(list, list.getChildAt(0).findViewById(R.id.tv_activity_status));
        waitForText(screen, "已领取");
        assertEquals(88, GiftApis.platformBalance(member, "MG"), 0.001);
        assertEquals("2", GiftApis.state(member).slotBonuses.get(0).get("status"));
    }

    @Test
    public void withoutSlotMachineBonusesTheListSaysSo() {
        TigerMachineBoomActivity screen = openFromGiftHub(R.id.tv_slot_machine_big_bang, TigerMachineBoomActivity.class);
        // With no seeded bonuses, the list shows the empty-data text.
        waitForText(screen, "暂无数据");
    }

    @Test
    public void theFriendBonusGoesToThePickedPlatform() {
        RecordApis.friend(member, "1", "friend1", 100, "好友存款");
        FriendGiftBonusActivity screen = openFromGiftHub(R.id.tv_fiends_gifts, FriendGiftBonusActivity.class);
        // The friend's deposit of 100 is shown as "100.0". The invite link carries the member's
        // loginname as its intr parameter.
        waitForText(screen, "100.0");
        waitForText(screen, "register?intr=" + member.loginname);

        click(screen.findViewById(R.id.bt_commit));
        waitForToast("请选择转入游戏平台");
        pick(screen.findViewById(R.id.spinner_game_platform), 1);
        click(screen.findViewById(R.id.bt_commit));
        waitForToast("请输入转账金额");
        // 130 is more than the 100 friend balance, so it is refused. 30 then succeeds, leaving
        // 70.0, and lands on the platform picked at index 1, which is read back as "MG".
        type(screen.findViewById(R.id.et_transfer_amount), "130");
        click(screen.findViewById(R.id.bt_commit));
        waitForToast("好友礼金余额不足");

        type(screen.findViewById(R.id.et_transfer_amount), "30");
        click(screen.findViewById(R.id.bt_commit));
        waitForToast("成功转账");
        waitForText(screen, "70.0");
        assertEquals(30, GiftApis.platformBalance(member, "MG"), 0.001);
    }

    @Test
    public void pointsAreExchangedForMoneyAtTheGivenRatio() {
        RecordApis.points(member, 200, "存款赠送");
        // The credit is captured before the exchange so that the gain can be compared afterwards.
        double credit = member.credit;
        IntegralCenterActivity screen = openFromGiftHub(R.id.tv_point_exchange_bonus, IntegralCenterActivity.class);
        waitForText(screen, "200");

        type(screen.findViewById(R.id.et_amount_exchanged), "30");
        // At the ratio shown below, where 5 costs 50 points, 30 would cost 300 points. That is
        // more than the 200 held, so the warning appears and the commit button is disabled.
        waitForText(screen, "积分不足");
        assertFalse(screen.findViewById(R.id.bt_commit).isEnabled());

        type(screen.findViewById(R.id.et_amount_exchanged), "5");
        waitForText(screen, "50");
        click(screen.findViewById(R.id.bt_commit));
        waitForToast("兑换成功，请查收");
        waitForText(screen, "150.0");
        // Traced: 200 minus 50 leaves 150 points, and the member's credit rises by exactly 5.
        assertEquals(150, GiftApis.points(member));
        assertEquals(credit + 5, member.credit, 0.001);
    }

    @Test
    public void aDragonGateApplicationPaysNextDayAndTheRewardGoesToAPlatform() {
        BattleDragonGateActivity screen = openFromGiftHub(R.id.tv_chuang_longmen, BattleDragonGateActivity.class);
        waitForText(screen, "0.0");
        click(screen.findViewById(R.id.bt_immediately_join));
        // The apply dialog is the latest Robolectric dialog; its views are looked up in the
        // dialog's window, not in the activity.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog.findViewById(R.id.battle_dragon_gate_apply_join_btn));
        waitForToast("请先选择闯关等级");
        pick(dialog.findViewById(R.id.battle_dragon_gate_apply_grade_spinner), 0);
        click(dialog.findViewById(R.id.battle_dragon_gate_apply_join_btn));
        waitForToast("恭喜您，报名成功！");

        click(screen.findViewById(R.id.bt_get_yesterday_bonus));
        // A claim on the day of applying is refused, before the application is moved back a day.
        waitForToast("今天报名的闯关，明天才能领取奖励");
        // A day later: the application and 1500 of bets were yesterday's.
        String yesterday = yesterday();
        // Moving appliedDay and the bet's tempCreateTime to yesterday lets the same button pay out
        // the reward named in the toast.
        GiftApis.state(member).appliedDay = yesterday;
        Map<String, Object> bet = RecordApis.bet(member, "PT", 1500);
        bet.put("tempCreateTime", yesterday + " 20:00:00");
        click(screen.findViewById(R.id.bt_get_yesterday_bonus));
        waitForToast("闯关成功，奖励18.00元已存入战龙门余额");

        // Reopening the screen reloads the Dragon Gate balance as 18.0. Transferring 10 to
        // platform index 0 ("PT") leaves 8.0.
        BattleDragonGateActivity again = openFromGiftHub(R.id.tv_chuang_longmen, BattleDragonGateActivity.class);
        waitForText(again, "18.0");
        type(again.findViewById(R.id.et_transfer_sum), "10");
        click(again.findViewById(R.id.bt_transfer));
        waitForToast("请选择转入游戏平台");
        pick(again.findViewById(R.id.iv_show_target_account), 0);
        click(again.findViewById(R.id.bt_transfer));
        waitForToast("成功转账，请确认！");
        waitForText(again, "8.0");
        assertEquals(10, GiftApis.platformBalance(member, "PT"), 0.001);
    }

    @Test
    public void aDepositRedPacketIsReceivedAndMovedToAPlatform() {
        // A completed cash-in of 600 counts as today's deposit. Red-packet type 2 needs more than
        // that, so it is refused, while type 1 pays 28.00.
        RecordApis.cashin(member, 600, RecordApis.DONE);
        DepositFourStepsActivity screen = openFromGiftHub(R.id.tv_deposit_four_steps, DepositFourStepsActivity.class);
        waitForText(screen, "红包余额：¥");
        click(screen.findViewById(R.id.bt_get_right_now));
        waitForToast("请选择红包类型");
        pick(screen.findViewById(R.id.spinner_red_packet_types), 2);
        click(screen.findViewById(R.id.bt_get_right_now));
        waitForToast("今日存款600.00元，未达到领取条件");
        pick(screen.findViewById(R.id.spinner_red_packet_types), 1);
        click(screen.findViewById(R.id.bt_get_right_now));
        waitForToast("领取成功");
        waitForText(screen, "28.00");

        // Traced: 28.00 minus the 20 transferred leaves 8.00 in the red-packet balance.
        type(screen.findViewById(R.id.et_transfer_out_amount), "20");
        click(screen.findViewById(R.id.btn_transfer_out_immediately));
        waitForToast("请选择转入账户");
        pick(screen.findViewById(R.id.spinner_transfer_out_accounts), 0);
        click(screen.findViewById(R.id.btn_transfer_out_immediately));
        waitForToast("转账成功");
        waitForText(screen, "8.00");
        assertEquals(20, GiftApis.platformBalance(member, "PT"), 0.001);
    }

    /**
     * Calendar.add rolls over month and year boundaries, so on the 1st this gives the last day of
     * the previous month. The yyyy-MM-dd string is used both as appliedDay and as the date part of
     * the bet's time.
     */
    private static String yesterday() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }
}
