package com.welvarix.php.youle;

import android.app.Activity;
import android.app.Dialog;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.home.HomeFragment;
import com.welvarix.php.youle.ui.module.usercenter.livenessbox.LivenessBoxActivity;
import com.welvarix.php.youle.ui.module.usercenter.mallexchange.MallExchangeActivity;
import com.welvarix.php.youle.ui.module.usercenter.mallexchange.mallexchangedetails.MallExchangeDetailsActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.GiftApis;

import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.SelfHelpTesting.click;
import static com.welvarix.php.youle.SelfHelpTesting.follow;
import static com.welvarix.php.youle.SelfHelpTesting.start;
import static com.welvarix.php.youle.SelfHelpTesting.type;
import static com.welvarix.php.youle.SelfHelpTesting.waitForText;
import static com.welvarix.php.youle.SelfHelpTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The gift registration (mall exchange) and the activity box, both reached by APP:// links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class GiftRegistrationAndActivityBoxTest extends MemberTest {

    /** Follows an APP:// link from the home page and returns the screen it opens. */
    static <T extends Activity> T openLink(String link, Class<T> screen) {
        // Set before MainActivity starts, so that the newbie guide flag reads as shown.
        new SPUtils(RuntimeEnvironment.getApplication()).putBoolean("NewbieGuideDisplayStatus", true);
        MainActivity main = start(MainActivity.class, null);
        ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).appJump(link);
        // follow returns the screen that the link opened.
        return follow(main, screen);
    }

    @Test
    public void aMemberRegistersForTheGiftOnce() {
        MallExchangeActivity mall = openLink("APP://mallExchange", MallExchangeActivity.class);
        // Waits for the deadline and the gift name to arrive from the backend before tapping
        // anything.
        waitForText(mall, "活动截止时间：2027年01月31日");
        waitForText(mall, "新春礼盒");
        click(mall.findViewById(R.id.tv_click_to_collect));
        MallExchangeDetailsActivity form = follow(mall, MallExchangeDetailsActivity.class);

        // Submitting the empty form asks for the recipient's name first.
        click(form.findViewById(R.id.bt_receiving_gift));
        waitForToast("请输入收件人姓名");
        type(form.findViewById(R.id.et_recipient_name), "张三");
        type(form.findViewById(R.id.et_recipient_address), "北京市朝阳区一号");
        // A five-digit number fails the phone check while the name and address pass.
        type(form.findViewById(R.id.et_recipient_number), "12345");
        click(form.findViewById(R.id.bt_receiving_gift));
        waitForToast("请输入正确的手机号码");
        type(form.findViewById(R.id.et_recipient_number), "13800138000");
        click(form.findViewById(R.id.bt_receiving_gift));
        waitForToast("登记成功，礼品将尽快寄出");
        // The backend kept the address the form sent.
        assertEquals("北京市朝阳区一号", GiftApis.state(member).giftRegistration.get("address"));
        // The gift screen behind stays where it is instead of opening the form again.
        assertNull(shadowOf(mall).getNextStartedActivity());

        // A second tap is refused, because the backend now holds this member's registration.
        click(mall.findViewById(R.id.tv_click_to_collect));
        waitForToast("您已登记过该礼品");
    }

    @Test
    public void theActivityBoxesReachedByTodaysTasksAreOpenedOnce() {
        // Today's sign-in and points task are seeded as done, so the sign-in row reads 1/1 while
        // the deposit row stays at 0/1.
        GiftApis.state(member).signedDays.add(GiftApis.today());
        GiftApis.state(member).tasksDone.add("points#" + GiftApis.today());
        // Credit before the award; the fifty box must add exactly 5 to it.
        double credit = member.credit;
        LivenessBoxActivity box = openLink("APP://livenessBox", LivenessBoxActivity.class);
        waitForText(box, "每日签到\n1/1\n+20\n已完成");
        waitForText(box, "领取存款红包\n0/1\n+20\n未完成");

        // The hundred box is refused, because today's two tasks do not reach its level.
        click(box.findViewById(R.id.ib_liveness_box_hundred));
        waitForToast("活跃度不足，还不能领取");
        click(box.findViewById(R.id.ib_liveness_box_fifty));
        waitUntil("the box's award", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && textOf(dialog.getWindow().getDecorView()).contains("5.00元");
        });
        // The 0.001 delta absorbs rounding in the double credit.
        assertEquals(credit + 5, member.credit, 0.001);
        // A second tap on the same box is refused.
        click(box.findViewById(R.id.ib_liveness_box_fifty));
        waitForToast("已领取过了");
    }
}
