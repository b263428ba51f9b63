package com.welvarix.php.youle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.home.HomeFragment;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.EveryDayGiftActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.SelfHelpCheckInActivity;
import com.welvarix.php.youle.ui.widget.calendarview.DateSignView;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.GiftApis;

import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.SelfHelpTesting.click;
import static com.welvarix.php.youle.SelfHelpTesting.follow;
import static com.welvarix.php.youle.SelfHelpTesting.openFromHub;
import static com.welvarix.php.youle.SelfHelpTesting.pick;
import static com.welvarix.php.youle.SelfHelpTesting.start;
import static com.welvarix.php.youle.SelfHelpTesting.type;
import static com.welvarix.php.youle.SelfHelpTesting.waitForText;
import static com.welvarix.php.youle.SelfHelpTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The daily-gift hub (from an APP:// link) and the daily check-in with its calendar and transfer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DailyCheckInTest extends MemberTest {

    /** The text of the dialog shown last (the result and calendar dialogs have their own windows). */
    static String dialogText() {
        // Returns an empty string when no dialog has been shown yet, so waitUntil conditions can
        // call contains without a null check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : textOf(dialog.getWindow().getDecorView());
    }

    @Test
    public void theDailyGiftLinkOpensTheHubWhoseRowsOpenTheGifts() {
        new SPUtils(RuntimeEnvironment.getApplication()).putBoolean("NewbieGuideDisplayStatus", true);
        MainActivity main = start(MainActivity.class, null);
        // The home fragment is taken as the activity's first fragment; the cast fails if another
        // fragment is at index 0.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Calling appJump directly feeds the link into the home page's handling, as a tapped link
        // would.
        home.appJump("APP://everydayGift");
        EveryDayGiftActivity hub = follow(main, EveryDayGiftActivity.class);
        waitForText(hub, "每日赠送");
        click(hub.findViewById(R.id.tv_sign_exchange_bonus));
        // Only the class named in the launched intent is compared, so the check-in screen is not
        // started by this test.
        assertEquals(SelfHelpCheckInActivity.class.getName(), waitForNextActivity(hub).getComponent().getClassName());
    }

    @Test
    public void aMemberChecksInSeesTheDayOnTheCalendarAndMovesTheBonusToAPlatform() {
        // 5.10 left over from earlier check-ins.
        GiftApis.state(member).signBalance = 5.10;
        // The screen is opened through the member hub's check-in row, after the balance is seeded
        // above.
        SelfHelpCheckInActivity screen = openFromHub(R.id.self_help_preferential_daily_check_in_tv, SelfHelpCheckInActivity.class);
        waitForText(screen, "每日签到奖励：5.00元");

        click(screen.findViewById(R.id.self_help_check_in_sign_ib));
        waitUntil("the result dialog", () -> dialogText().contains("签到成功"));
        // The consecutive-days counter is shown as separate digit views, so the dialog text reads
        // "0\n0\n1" for one day in a row.
        assertTrue(dialogText(), dialogText().contains("已连续签到\n0\n0\n1\n天"));
        // Traced balance: the 5.10 left over plus the 5.00 reward gives ¥ 10.10.
        waitForText(screen, "¥ 10.10");
        assertTrue(GiftApis.state(member).signedDays.contains(GiftApis.today()));
        assertEquals(10, GiftApis.points(member));

        click(screen.findViewById(R.id.common_header_function_tv));
        waitUntil("the calendar", () -> dialogText().contains("日"));
        List<DateSignView> days = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), days);
        // Only the day of the month is compared, so the loop expects every DateSignView shown to
        // belong to the current month; a cell must be signed exactly when it is today.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        for (DateSignView day : days) {
            assertEquals("day " + day.getDate(), day.getDate().getDate() == today, day.isSigned());
        }
        ShadowDialog.getLatestDialog().dismiss();

        // Platform index 0 is the one whose balance is later read as "PT".
        pick(screen.findViewById(R.id.iv_show_game_platform), 0);
        type(screen.findViewById(R.id.et_transfer_amount), "3");
        click(screen.findViewById(R.id.bt_commit));
        waitForToast("转入成功，请查收");
        // The balance left is worked out to the cent, without float noise ("7.1000004").
        waitForText(screen, "¥ 7.1");
        // Traced balance: 10.10 minus the 3 transferred gives 7.10. The exact field text with two
        // decimals is checked after the wait, which only matched the "¥ 7.1" prefix.
        assertEquals("¥ 7.10", ((TextView) screen.findViewById(R.id.tv_check_in_bonus_over)).getText().toString());
        assertEquals(3, GiftApis.platformBalance(member, "PT"), 0.001);
        assertEquals(7.1, GiftApis.state(member).signBalance, 0.001);
    }

    @Test
    public void theTransferNeedsAPlatformAndAnAmount() {
        // The inputs are checked in the order the screen validates them: platform, then amount,
        // then balance. This member has no sign balance, so once both inputs are given the
        // transfer of 3 is refused for lack of funds.
        SelfHelpCheckInActivity screen = openFromHub(R.id.self_help_preferential_daily_check_in_tv, SelfHelpCheckInActivity.class);
        waitForText(screen, "每日签到奖励");
        type(screen.findViewById(R.id.et_transfer_amount), "3");
        click(screen.findViewById(R.id.bt_commit));
        waitForToast("请选择转入平台");
        pick(screen.findViewById(R.id.iv_show_game_platform), 1);
        // The amount is cleared after a platform is picked, so the only thing missing is the
        // amount.
        type(screen.findViewById(R.id.et_transfer_amount), "");
        click(screen.findViewById(R.id.bt_commit));
        waitForToast("请输入转账金额");
        type(screen.findViewById(R.id.et_transfer_amount), "3");
        click(screen.findViewById(R.id.bt_commit));
        waitForToast("签到余额不足");
    }

    @Test
    public void aSecondCheckInOnTheSameDayIsRefused() {
        SelfHelpCheckInActivity screen = openFromHub(R.id.self_help_preferential_daily_check_in_tv, SelfHelpCheckInActivity.class);
        waitForText(screen, "每日签到奖励");
        // Checked in meanwhile on another device.
        GiftApis.state(member).signedDays.add(GiftApis.today());
        click(screen.findViewById(R.id.self_help_check_in_sign_ib));
        waitUntil("the refusal", () -> dialogText().contains("今天已经签到过了"));
        assertEquals(0, GiftApis.state(member).signBalance, 0.001);
    }

    /**
     * Depth-first walk that adds DateSignView cells in layout order; a DateSignView's own children
     * are not searched.
     */
    private static void collect(View view, List<DateSignView> days) {
        if (view instanceof DateSignView) {
            days.add((DateSignView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), days);
            }
        }
    }
}
