/*
 * Robolectric tests of level promotion by total bets and of bailout records. Bets and bailouts are
 * added through SelfHelpApis before the screen opens, and the test waits for the screen's text to
 * show them. A promotion is checked against the member's level, which is also shown on the xi-ma
 * screen. A bailout row's claim and cancel are tapped with real touches, and the platform balance
 * and credit are checked afterwards.
 */
package com.welvarix.php.youle;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.SelfHelpBailoutActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion.SelfHelpPromotionActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.SelfHelpXiMaActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.SelfHelpApis;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.SelfHelpTesting.click;
import static com.welvarix.php.youle.SelfHelpTesting.openFromHub;
import static com.welvarix.php.youle.SelfHelpTesting.pick;
import static com.welvarix.php.youle.SelfHelpTesting.screenText;
import static com.welvarix.php.youle.SelfHelpTesting.tapInList;
import static com.welvarix.php.youle.SelfHelpTesting.waitForText;
import static com.welvarix.php.youle.SelfHelpTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Promotion by total bets, and the bailout records with their claim and cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SelfHelpPromotionAndBailoutTest extends MemberTest {

    @Test
    public void promotionListsTheBetsAndRaisesTheLevelTheyReach() {
        // Bets of 30000 on PT and 25000 on AG total 55000, listed in the order added, each with
        // its row number.
        SelfHelpApis.addBet(backend, member, "PT", 30000);
        SelfHelpApis.addBet(backend, member, "AG", 25000);
        SelfHelpPromotionActivity promotion = openFromHub(R.id.jin_ji_tv, SelfHelpPromotionActivity.class);
        waitForText(promotion, "合计\n55000.00");
        assertTrue(screenText(promotion).contains("1\nPT\n30000.00\n2\nAG\n25000.00"));

        click(promotion.findViewById(R.id.promotion_submit_btn));
        // The upgrade sets the member's level, and the xi-ma screen then shows it.
        waitForToast("升级成功！");
        assertEquals("举人老爷", member.level);
        SelfHelpXiMaActivity xima = openFromHub(R.id.wash_tv, SelfHelpXiMaActivity.class);
        waitForText(xima, "举人老爷");
    }

    @Test
    public void promotionRefusesBetsShortOfTheNextLevel() {
        // Kept so the test can show the refusal leaves the level unchanged.
        String level = member.level;
        SelfHelpApis.addBet(backend, member, "MG", 8000);
        SelfHelpPromotionActivity promotion = openFromHub(R.id.jin_ji_tv, SelfHelpPromotionActivity.class);
        waitForText(promotion, "合计\n8000.00");
        click(promotion.findViewById(R.id.promotion_submit_btn));
        // 8000 bet against the 10000 needed for the next level; the toast states both amounts.
        waitForToast("您的累计投注额为8000.00元，晋级秀才及第需要10000.00元");
        assertEquals(level, member.level);
    }

    @Test
    public void bailoutClaimsOneRecordToAPlatformAndCancelsAnother() {
        // Two records, 100 and then 60; the screen is ready when it shows the count 2 and 100.0.
        SelfHelpApis.addBailout(member, 100, "上周亏损救援");
        SelfHelpApis.addBailout(member, 60, "本周亏损救援");
        SelfHelpBailoutActivity bailout = openFromHub(R.id.jiu_yuan_jin_tv, SelfHelpBailoutActivity.class);
        waitForText(bailout, "2\n100.0");
        RecyclerView rows = (RecyclerView) bailout.findViewById(R.id.bailout_rv);

        // Child 1 is the row whose claim pays 100; tapInList sends a real touch because the list
        // takes taps on a row's child views from touches.
        tapInList(rows, rows.getChildAt(1).findViewById(R.id.bailout_item_claim_btn));
        // The claim dialog is a child fragment of the fragment in the content view, not of the
        // activity's own manager.
        Fragment screen = bailout.getSupportFragmentManager().findFragmentById(android.R.id.content);
        DialogFragment claim = (DialogFragment) screen.getChildFragmentManager().getFragments().get(0);
        MySpinner platforms = (MySpinner) claim.getView().findViewById(R.id.claim_platform_spinner);
        waitUntil("the platforms", () -> platforms.getAdapter() != null);
        click(claim.getView().findViewById(R.id.claim_submit_btn));
        waitForToast("请先选择游戏平台");
        // Position 1 is SB, which then holds the 100.
        pick(platforms, 1);
        click(claim.getView().findViewById(R.id.claim_submit_btn));
        waitForToast("领取成功");
        waitUntil("the claimed row", () -> screenText(bailout).contains("已领取"));
        assertEquals(100, SelfHelpApis.platformBalance(member, "SB"), 0.001);

        // Cancelling row 0 marks it cancelled, and the member's credit is 0 afterwards.
        tapInList(rows, rows.getChildAt(0).findViewById(R.id.bailout_item_cancel_btn));
        waitUntil("the cancelled row", () -> screenText(bailout).contains("已取消"));
        assertEquals(0, member.credit, 0.001);
    }
}
