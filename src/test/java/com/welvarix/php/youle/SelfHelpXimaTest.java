/*
 * Drives the self-help offers hub and the xima rebate screen end to end against the test backend,
 * with Robolectric standing in for the device on a tall 360x1200dp screen. Each test seeds bets
 * for the inherited member through SelfHelpApis or RecordApis and opens the screens through the
 * shared helpers. It then reads the rebate amounts and rates the screens show and checks the
 * member's credit after each claim. The hub test walks a table of button ids to the activity each
 * must start, checking the extras that tell shared target screens apart.
 */
package com.welvarix.php.youle;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.SelfHelpCheckInActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.SelfHelpBailoutActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.birthdaygift.BirthdayGiftActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.couponarea.CouponAreaActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.SelfHelpDepositActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo.SelfHelpExperienceActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.main.SelfHelpPreferentialActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.monthlyvipfreegift.MonthlyVipFreeGiftActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.SelfHelpPromotionActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.SelfHelpXiMaActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.betdetail.BetDetailActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc.SelfHelpXimaDescActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;
import backend.RecordApis;
import backend.SelfHelpApis;

import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.SelfHelpTesting.click;
import static com.welvarix.php.youle.SelfHelpTesting.follow;
import static com.welvarix.php.youle.SelfHelpTesting.openFromHub;
import static com.welvarix.php.youle.SelfHelpTesting.pick;
import static com.welvarix.php.youle.SelfHelpTesting.screenText;
import static com.welvarix.php.youle.SelfHelpTesting.tapInList;
import static com.welvarix.php.youle.SelfHelpTesting.tappable;
import static com.welvarix.php.youle.SelfHelpTesting.waitForText;
import static com.welvarix.php.youle.SelfHelpTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The self-help hub and the xima rebate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SelfHelpXimaTest extends MemberTest {

    /** The main screen with its "mine" tab (the last one) tapped. */
    private static MainActivity openMinePage() {
        // The main screen is started with no intent. The tab layout's first child holds the tab
        // views, so its last child is the "mine" tab.
        MainActivity main = SelfHelpTesting.start(MainActivity.class, null);
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(0);
        click(tabs.getChildAt(tabs.getChildCount() - 1));
        // The mine page fills in asynchronously. Waiting until its self-help entry is tappable
        // keeps the caller's click from landing on a view that is not shown yet.
        waitUntil("the mine page", () -> tappable(main.getWindow().getDecorView(), R.id.personal_center_player_self_help_preferential_tv) != null);
        return main;
    }

    @Test
    public void hubOpensFromTheMinePageAndLinksEveryOffer() {
        MainActivity main = openMinePage();
        click(tappable(main.getWindow().getDecorView(), R.id.personal_center_player_self_help_preferential_tv));
        SelfHelpPreferentialActivity hub = follow(main, SelfHelpPreferentialActivity.class);
        assertTrue(screenText(hub).contains("自助优惠"));

        // Pairs of a hub button id and the activity its click must start. Two ids lead to
        // MonthlyVipFreeGiftActivity, so those two rows are told apart only by their extras below.
        Object[][] rows = {
                {R.id.wash_tv, SelfHelpXiMaActivity.class}, {R.id.deposi_tv, SelfHelpDepositActivity.class},
                {R.id.ti_yan_jin_tv, SelfHelpExperienceActivity.class}, {R.id.jin_ji_tv, SelfHelpPromotionActivity.class},
                {R.id.jiu_yuan_jin_tv, SelfHelpBailoutActivity.class}, {R.id.birthday_gift_tv, BirthdayGiftActivity.class},
                {R.id.monthly_vip_free_gift_tv, MonthlyVipFreeGiftActivity.class},
                {R.id.monthly_vip_deposit_feedback_tv, MonthlyVipFreeGiftActivity.class},
                {R.id.self_help_preferential_daily_check_in_tv, SelfHelpCheckInActivity.class},
                {R.id.self_help_preferential_coupon_area_tv, CouponAreaActivity.class},
        };
        for (Object[] row : rows) {
            click(hub.findViewById((Integer) row[0]));
            // Each click is answered by reading the next activity the hub started, so the rows are
            // checked one at a time from the same hub screen.
            Intent next = waitForNextActivity(hub);
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // The -1 defaults make a missing extra fail the assertion, rather than pass as an int
            // that happens to be zero.
            if (row[0].equals(R.id.ti_yan_jin_tv)) {
                assertEquals(0, next.getIntExtra("type", -1));
            } else if (row[0].equals(R.id.monthly_vip_deposit_feedback_tv)) {
                assertEquals(4, next.getIntExtra("preferentialType", -1));
            }
        }
    }

    @Test
    public void ximaPaysOneRowThenClaimAllPaysTheRestIntoTheMainWallet() {
        // The level is set before the screen opens, so the header shows it together with its rate.
        member.level = "秀才及第";
        SelfHelpApis.addBet(backend, member, "AG", 2000);
        SelfHelpApis.addBet(backend, member, "PT", 5000);
        // A bet of the member's bet records (the bet-quota query's and the agent's) counts as well.
        RecordApis.bet(member, "MG", 1000);
        // All three bets count: the screen's 60.00元 total is the AG row's 12.00元 plus 48.00元 for
        // the rest.
        SelfHelpXiMaActivity xima = openFromHub(R.id.wash_tv, SelfHelpXiMaActivity.class);
        waitForText(xima, "48.00元");
        waitForText(xima, "秀才及第");
        String text = screenText(xima);
        assertTrue(text, text.contains("秀才及第") && text.contains("0.8%") && text.contains("AG真人") && text.contains("12.00元"));
        assertTrue(text, text.contains("60.00元"));

        RecyclerView rows = (RecyclerView) xima.findViewById(R.id.rv);
        // Row 0 is the AG row. Tapping its own claim button pays only that row's 12.00元.
        tapInList(rows, rows.getChildAt(0).findViewById(R.id.tv_get));
        waitForToast("洗码执行成功，12.00元已派发到主账户");
        // After the row is paid, the claim-all section shows only the remaining 48.00元, and the
        // credit below holds the 12.00 just paid.
        waitForText(xima, "48.00元\n一键领取");
        assertEquals(12.0, member.credit, 0.001);
        // Record list 9 must show the paid row with its 2000.0 bet, its 12.0 payout and the paid
        // state.
        android.app.Activity records = RecordListsTest.open(9);
        RecordListsTest.waitFor(records, "2000.0");
        RecordListsTest.assertShows(records, "12.0", "已派发");

        // Claim-all pays the rest: 12 + 48 brings the credit to 60. With nothing left to claim,
        // the button ends up disabled.
        click(xima.findViewById(R.id.xi_ma_submit_btn));
        waitForText(xima, "0.00元\n一键领取");
        assertEquals(60.0, member.credit, 0.001);
        assertFalse(xima.findViewById(R.id.xi_ma_submit_btn).isEnabled());
    }

    @Test
    public void claimAllAfterAFailedPlatformListStillEndsTheLoading() {
        SelfHelpApis.addBet(backend, member, "AG", 2000);
        // The working handler for the platform list is kept so the finally block can restore it.
        // Only the screen's first load sees the failing handler.
        BackendStandIn.Api platforms = backend.apis.get("v1/self/queryXM");
        backend.apis.put("v1/self/queryXM", call -> {
            throw new BackendStandIn.ApiError(50000, "平台查询失败");
        });
        SelfHelpXiMaActivity xima;
        try {
            xima = openFromHub(R.id.wash_tv, SelfHelpXiMaActivity.class);
            // The 2000 AG bet still shows 10.00元 here, at the member's default level, even though
            // the platform list failed.
            waitForText(xima, "10.00元");
        } finally {
            backend.apis.put("v1/self/queryXM", platforms);
        }
        click(xima.findViewById(R.id.xi_ma_submit_btn));
        // The claim-all total drops to 0.00元 once the claim is done.
        waitForText(xima, "：\n0.00元\n一键领取");
        // A dialog whose content is a ProgressBar is the loading indicator. None may still be
        // showing after the claim completes.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.view.ViewGroup content = (android.view.ViewGroup) dialog.findViewById(android.R.id.content);
            assertFalse(dialog.isShowing() && content.getChildAt(0) instanceof android.widget.ProgressBar);
        }
    }

    @Test
    public void pickingAPlatformShowsItsXimaAndSlotBetDetailShowsEachSlotPlatform() {
        SelfHelpApis.addBet(backend, member, "DT", 3000);
        SelfHelpXiMaActivity xima = openFromHub(R.id.wash_tv, SelfHelpXiMaActivity.class);
        // A 3000 DT bet gives 18.00元 on the first load.
        waitForText(xima, "18.00元");

        // Spinner entry 2 is the DT platform, whose page shows the 3000.0 bet. Entry 0 switches
        // back to AG.
        pick(xima.findViewById(R.id.xi_ma_game_platform_spinner), 2);
        waitForText(xima, "DT平台");
        assertTrue(screenText(xima).contains("3000.0"));

        pick(xima.findViewById(R.id.xi_ma_game_platform_spinner), 0);
        waitForText(xima, "AG平台");

        // A second screen is started directly, without the hub, to reach the bet-detail list.
        SelfHelpXiMaActivity again = SelfHelpTesting.start(SelfHelpXiMaActivity.class, null);
        waitForText(again, "投注明细");
        RecyclerView rows = (RecyclerView) again.findViewById(R.id.rv);
        // Row 2's detail button opens the slot bet details. That page lists DT and also PT at 0.0,
        // a slot platform with no bets.
        tapInList(rows, rows.getChildAt(2).findViewById(R.id.tv_more_detail));
        BetDetailActivity detail = follow(again, BetDetailActivity.class);
        waitForText(detail, "DT平台");
        assertTrue(screenText(detail), screenText(detail).contains("PT平台\n0.0"));
    }

    @Test
    public void rulePagesShowTheRatesOfEachLevel() {
        SelfHelpXiMaActivity xima = openFromHub(R.id.wash_tv, SelfHelpXiMaActivity.class);
        click(xima.findViewById(R.id.tv_rule_desc));
        SelfHelpXimaDescActivity rules = follow(xima, SelfHelpXimaDescActivity.class);
        // The first tab's table gives the top level 1.2% with no cap. The third tab, at index 2,
        // gives it 2.0%.
        waitForText(rules, "万乘之尊\n1.2%\n无上限");
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) rules.findViewById(R.id.xima_desc_stl)).getChildAt(0);
        click(tabs.getChildAt(2));
        waitForText(rules, "万乘之尊\n2.0%\n无上限");
    }

    @Test
    public void claimAllIsOffBelowOneYuan() {
        // A 100 bet on SB earns only 0.50元, under one yuan.
        SelfHelpApis.addBet(backend, member, "SB", 100);
        SelfHelpXiMaActivity xima = openFromHub(R.id.wash_tv, SelfHelpXiMaActivity.class);
        waitForText(xima, "0.50元");
        View claimAll = xima.findViewById(R.id.xi_ma_submit_btn);
        assertFalse(claimAll.isEnabled());
        RecyclerView rows = (RecyclerView) xima.findViewById(R.id.rv);
        // Row 1 is the SB row. Its own claim button is disabled as well as claim-all.
        assertFalse(rows.getChildAt(1).findViewById(R.id.tv_get).isEnabled());
    }
}
