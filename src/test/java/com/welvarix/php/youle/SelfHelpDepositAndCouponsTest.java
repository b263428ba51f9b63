/*
 * Robolectric tests of the deposit-bonus screen and the coupon area, each opened from a row of the
 * self-help hub for a member who gets 2000 credit before every test. A test waits for a MySpinner
 * to get its adapter, picks a platform by position, types amounts or codes and submits. It then
 * waits for a toast and compares the member's credit and the per-platform balances read through
 * SelfHelpApis. The refusal tests check which message comes first when fields are left empty.
 */
package com.welvarix.php.youle;

import android.view.ViewGroup;
import android.widget.TextView;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.couponarea.CouponAreaActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.SelfHelpDepositActivity;
import com.welvarix.youle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;
import backend.SelfHelpApis;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.SelfHelpTesting.click;
import static com.welvarix.php.youle.SelfHelpTesting.openFromHub;
import static com.welvarix.php.youle.SelfHelpTesting.pick;
import static com.welvarix.php.youle.SelfHelpTesting.type;
import static com.welvarix.php.youle.SelfHelpTesting.waitForToast;
import static org.junit.Assert.assertEquals;

/** The deposit bonus and the coupon area's deposit coupons and red packets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SelfHelpDepositAndCouponsTest extends MemberTest {

    @Before
    public void giveTheMemberCredit() {
        // 2000 is the starting credit for every balance check: moving 1000 leaves 1000, a 500
        // coupon transfer leaves 1500, and a refused submit leaves 2000.
        member.credit = 2000;
    }

    /**
     * Waits until the spinner has an adapter, because pick opens its drop-down and taps a row by
     * position.
     */
    private static void waitForChoices(MySpinner spinner) {
        waitUntil("the platforms of " + spinner.getHint(), () -> spinner.getAdapter() != null);
    }

    private static String textOf(SelfHelpDepositActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void depositBonusPreviewsTheCappedBonusAndMovesTheMoneyWithIt() {
        SelfHelpDepositActivity deposit = openFromHub(R.id.deposi_tv, SelfHelpDepositActivity.class);
        MySpinner platforms = (MySpinner) deposit.findViewById(R.id.deposit_platform_spinner);
        waitForChoices(platforms);
        // Position 1 in this list is PT, shown as the text checked next; the later balance check
        // reads PT.
        pick(platforms, 1);
        assertEquals("PT老虎机", platforms.getText().toString());
        pick(deposit.findViewById(R.id.deposit_type_spinner), 0);
        // Picking type 0 fills in the bet multiple, 15 here.
        assertEquals("15", textOf(deposit, R.id.deposit_bet_muliples_tv));

        // 5000 previews 1000.0 and not half of 5000, so the bonus is capped; 1000 previews 500.00,
        // half the amount. The two expected strings also differ in decimals, and the asserts pin
        // each format exactly.
        type(deposit.findViewById(R.id.deposit_transfer_amount_et), "5000");
        assertEquals("1000.0", textOf(deposit, R.id.deposit_hong_li_amount_tv));
        type(deposit.findViewById(R.id.deposit_transfer_amount_et), "1000");
        assertEquals("500.00", textOf(deposit, R.id.deposit_hong_li_amount_tv));

        click(deposit.findViewById(R.id.deposit_submit_btn));
        waitForToast("提交成功");
        // Worked: credit 2000 minus the 1000 moved leaves 1000; PT gets the 1000 plus the 500
        // bonus, 1500.
        assertEquals(1000, member.credit, 0.001);
        assertEquals(1500, SelfHelpApis.platformBalance(member, "PT"), 0.001);
    }

    @Test
    public void depositBonusNeedsAnAmountAndAType() {
        SelfHelpDepositActivity deposit = openFromHub(R.id.deposi_tv, SelfHelpDepositActivity.class);
        waitForChoices((MySpinner) deposit.findViewById(R.id.deposit_platform_spinner));
        // An empty submit asks for the amount first, and with an amount it asks for the type;
        // neither refusal touches the 2000 credit.
        click(deposit.findViewById(R.id.deposit_submit_btn));
        waitForToast("请输入转账金额");
        type(deposit.findViewById(R.id.deposit_transfer_amount_et), "100");
        click(deposit.findViewById(R.id.deposit_submit_btn));
        waitForToast("请选择存送优惠类型");
        assertEquals(2000, member.credit, 0.001);
    }

    @Test
    public void couponAreaTakesADepositCouponThenARedPacket() {
        // Issues a deposit coupon, with the values 0.1 and 100, and an 88 red packet to the member
        // before the coupon screen loads.
        SelfHelpApis.issueDepositCoupon(member, "DEP100", 0.1, 100);
        SelfHelpApis.issueRedPacket(member, "HB888", 88);
        CouponAreaActivity area = openFromHub(R.id.self_help_preferential_coupon_area_tv, CouponAreaActivity.class);

        MySpinner depositPlatforms = (MySpinner) area.findViewById(R.id.deposit_coupons_platform_spinner);
        waitForChoices(depositPlatforms);
        pick(depositPlatforms, 0);
        type(area.findViewById(R.id.deposit_coupons_amount_tv), "500");
        type(area.findViewById(R.id.deposit_coupons_code_tv), "DEP100");
        click(area.findViewById(R.id.deposit_coupons_submit_btn));
        waitForToast("转账成功！");
        // Moving 500 leaves credit 2000 − 500 = 1500; AG holds 550, 50 more than was moved, which
        // is 0.1 of 500 and less than 100.
        assertEquals(1500, member.credit, 0.001);
        assertEquals(550, SelfHelpApis.platformBalance(member, "AG"), 0.001);

        // The strip's first child holds the tab views; tapping its child 1 shows the red packet
        // page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) area.findViewById(R.id.coupon_area_stl)).getChildAt(0);
        click(tabs.getChildAt(1));
        MySpinner redPacketPlatforms = (MySpinner) area.findViewById(R.id.red_packet_game_platform_spinner);
        waitForChoices(redPacketPlatforms);
        // Position 3 in this list is MG, the platform whose balance is checked after.
        pick(redPacketPlatforms, 3);
        type(area.findViewById(R.id.red_packet_coupons_et), "HB888");
        click(area.findViewById(R.id.red_packet_submit_btn));
        waitForToast("转账成功!");
        assertEquals(88, SelfHelpApis.platformBalance(member, "MG"), 0.001);
        // Record list 1 must show the 88.0 entry.
        RecordListsTest.waitFor(RecordListsTest.open(1), "88.0");

        // Submitting the same code a second time is refused as already used.
        click(area.findViewById(R.id.red_packet_submit_btn));
        waitForToast("该优惠券已使用");
    }

    @Test
    public void couponsNeedAPlatform() {
        CouponAreaActivity area = openFromHub(R.id.self_help_preferential_coupon_area_tv, CouponAreaActivity.class);
        // Waiting on the red packet spinner lets the screen load before both submit buttons are
        // tapped with no platform picked.
        waitForChoices((MySpinner) area.findViewById(R.id.red_packet_game_platform_spinner));
        click(area.findViewById(R.id.deposit_coupons_submit_btn));
        waitForToast("请先选择存送优惠平台");
        click(area.findViewById(R.id.red_packet_submit_btn));
        waitForToast("请先选择游戏平台");
    }
}
