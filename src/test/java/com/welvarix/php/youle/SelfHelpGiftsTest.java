/*
 * Robolectric tests of the birthday gift and of the two monthly VIP screens, free gift and deposit
 * feedback, which share one activity class. Before each test the member gets a level the monthly
 * screens accept. Each test sets a birthday or a level, opens the screen from the hub and waits
 * for its text. For claims it picks a platform, taps get, and checks the platform balance, the
 * record list and the claimed text shown when the screen is opened again.
 */
package com.welvarix.php.youle;

import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.birthdaygift.BirthdayGiftActivity;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.monthlyvipfreegift.MonthlyVipFreeGiftActivity;
import com.welvarix.youle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.BackendStandIn;
import backend.SelfHelpApis;

import static com.welvarix.php.youle.SelfHelpTesting.click;
import static com.welvarix.php.youle.SelfHelpTesting.openFromHub;
import static com.welvarix.php.youle.SelfHelpTesting.pick;
import static com.welvarix.php.youle.SelfHelpTesting.screenText;
import static com.welvarix.php.youle.SelfHelpTesting.waitForText;
import static com.welvarix.php.youle.SelfHelpTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The birthday gift and the monthly VIP free gift / deposit feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SelfHelpGiftsTest extends MemberTest {

    @Before
    public void giveTheMemberALevel() {
        // A level the monthly gift tests accept; the VIP-only test replaces it with LEVELS[0].
        member.level = "举人老爷";
    }

    /**
     * Gives a 1990 date with the month and day of today moved on by months: 0 gives today's month
     * and day, 2 a day two months later.
     */
    private static String birthdayInMonthsFromNow(int months) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, months);
        return "1990-" + new SimpleDateFormat("MM-dd").format(day.getTime());
    }

    @Test
    public void birthdayGiftIsPaidOnceToThePickedPlatform() {
        member.data.put("birthday", birthdayInMonthsFromNow(0));
        BirthdayGiftActivity gift = openFromHub(R.id.birthday_gift_tv, BirthdayGiftActivity.class);
        // The gift shown is 58.0, and after the claim AG holds 58.
        waitForText(gift, "您的生日礼金：58.0元");
        assertTrue(screenText(gift).contains("您填写的生日：" + member.data.get("birthday")));

        click(gift.findViewById(R.id.birthday_gift_get_btn));
        waitForToast("请选择游戏平台");
        // Position 0 in this list is AG.
        pick(gift.findViewById(R.id.birthday_gift_show_platforms_ib), 0);
        click(gift.findViewById(R.id.birthday_gift_get_btn));
        waitForText(gift, "您的生日礼金：今年已领取");
        // Once claimed the button is disabled, and opening the screen again still shows it claimed
        // this year.
        assertFalse(gift.findViewById(R.id.birthday_gift_get_btn).isEnabled());
        assertEquals(58, SelfHelpApis.platformBalance(member, "AG"), 0.001);
        // Record list 7 must show a birthday gift entry.
        RecordListsTest.waitFor(RecordListsTest.open(7), "生日礼金");

        BirthdayGiftActivity again = openFromHub(R.id.birthday_gift_tv, BirthdayGiftActivity.class);
        waitForText(again, "您的生日礼金：今年已领取");
    }

    @Test
    public void birthdayGiftWaitsForTheBirthdayMonthAndAsksForAMissingBirthday() {
        // Two months ahead always falls in another month, so the screen says the gift waits for
        // the birthday month.
        member.data.put("birthday", birthdayInMonthsFromNow(2));
        BirthdayGiftActivity gift = openFromHub(R.id.birthday_gift_tv, BirthdayGiftActivity.class);
        waitForText(gift, "您的生日礼金：生日当月才能申请生日礼金");

        // With no birthday stored, the screen offers to complete it.
        member.data.remove("birthday");
        BirthdayGiftActivity noBirthday = openFromHub(R.id.birthday_gift_tv, BirthdayGiftActivity.class);
        waitForText(noBirthday, "立即完善");
    }

    @Test
    public void monthlyFreeGiftAndDepositFeedbackArePaidOncePerPeriod() {
        MonthlyVipFreeGiftActivity freeGift = openFromHub(R.id.monthly_vip_free_gift_tv, MonthlyVipFreeGiftActivity.class);
        waitForText(freeGift, "本月免费彩金：\n18.0");
        pick(freeGift.findViewById(R.id.monthly_vip_free_gift_show_platforms_ib), 2);
        click(freeGift.findViewById(R.id.monthly_vip_free_gift_get_btn));
        waitForToast("领取成功，彩金已转入所选平台");
        waitForText(freeGift, "本月已领取");

        // The deposit-feedback row opens the same activity class, with its own amount and text.
        MonthlyVipFreeGiftActivity feedback = openFromHub(R.id.monthly_vip_deposit_feedback_tv, MonthlyVipFreeGiftActivity.class);
        waitForText(feedback, "本周存款回馈：\n8.0");
        pick(feedback.findViewById(R.id.monthly_vip_free_gift_show_platforms_ib), 2);
        click(feedback.findViewById(R.id.monthly_vip_free_gift_get_btn));
        waitForToast("领取成功，存款回馈已转入所选平台");
        // Both gifts go to PT at position 2: 18 + 8 = 26.
        assertEquals(26, SelfHelpApis.platformBalance(member, "PT"), 0.001);

        // Opening the free gift again shows this month's gift as taken.
        MonthlyVipFreeGiftActivity again = openFromHub(R.id.monthly_vip_free_gift_tv, MonthlyVipFreeGiftActivity.class);
        waitForText(again, "本月已领取");
    }

    @Test
    public void monthlyGiftsAreForVipLevelsOnly() {
        member.level = SelfHelpApis.LEVELS[0];
        MonthlyVipFreeGiftActivity freeGift = openFromHub(R.id.monthly_vip_free_gift_tv, MonthlyVipFreeGiftActivity.class);
        waitForText(freeGift, "VIP会员（秀才及第及以上）才能申请");
    }
}
