package com.welvarix.php.youle;

import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountsetting.AgentAccountSettingActivity;
import com.welvarix.php.youle.ui.module.usercenter.agent.address.AgentAddressActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AgentTesting.agent;
import static com.welvarix.php.youle.AgentTesting.assertShows;
import static com.welvarix.php.youle.AgentTesting.waitFor;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.text;
import static com.welvarix.php.youle.MineTestSupport.type;
import static com.welvarix.php.youle.MineTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The agent's profile (账号设置) and its promotion links. */
@RunWith(RobolectricTestRunner.class)
public class AgentProfileAndLinksTest extends ScreensTest {

    @Test
    public void agentProfileShowsTheAccountAndSavesBirthdayQqAndWechat() throws Exception {
        BackendStandIn.User agent = agent(backend);
        agent.phone = "13812345678";
        agent.email = "agent@example.com";
        AgentAccountSettingActivity profile = openProfile();
        // Waiting for the masked phone makes sure the profile's data has arrived before the other
        // checks read the screen.
        waitFor(profile, "138*****678");
        assertShows(profile, "agent@example.com", "未设置出生日期", "未绑定银行卡");
        click(profile, R.id.account_setting_birthday_tv);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March: it is stored as 1990-03-07 and
        // shown as 1990-3-7.
        picker.updateDate(1990, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued work so the picked date reaches the birthday field before
        // the fields are typed.
        shadowOf(getMainLooper()).idle();
        type(profile, R.id.account_setting_qq_et, "12345678");
        type(profile, R.id.account_setting_wechat_et, "wx_agent");
        click(profile, R.id.account_setting_submit_btn);
        waitForToast("提交成功");
        assertEquals("1990-03-07", agent.data.get("birthday"));
        assertEquals("12345678", agent.data.get("qq"));
        assertEquals("wx_agent", agent.data.get("wechat"));
        assertEquals("1990-3-7", text(profile, R.id.account_setting_birthday_tv));
        // After a successful save the birthday field is expected to stop being clickable.
        assertFalse(profile.findViewById(R.id.account_setting_birthday_tv).isClickable());

        // A first card bound here is listed in the card spinner and can be picked from it.
        click(profile, R.id.bt_binding);
        // The bind dialog is taken as the first child fragment of the fragment in the content
        // view, so another child fragment added earlier would break this lookup.
        DialogFragment bind = (DialogFragment) profile.getSupportFragmentManager()
                .findFragmentById(android.R.id.content).getChildFragmentManager().getFragments().get(0);
        ((TextView) bind.getDialog().findViewById(R.id.et_bank_card_number)).setText("6222020000001234");
        ((TextView) bind.getDialog().findViewById(R.id.et_game_account_password)).setText("secret88");
        click(bind.getDialog().findViewById(R.id.bt_binding));
        waitFor(profile, "已绑定了1张银行卡");
        RecordListsTest.pick(profile, R.id.spinner_bank_card_no, 0);
        // The card number is masked to its first four and last three digits: 6222020000001234
        // becomes 6222, nine stars, then 234.
        assertEquals("6222*********234", text(profile, R.id.spinner_bank_card_no));
    }

    @Test
    public void promotionLinksAreListedAndATapCopiesOne() throws Exception {
        BackendStandIn.User agent = agent(backend);
        MainActivity main = MineTabTest.openMineTab();
        click(main, R.id.tv_agent_view_promotion_link);
        AgentAddressActivity links = next(main, AgentAddressActivity.class);
        // The second link is the mobile register URL carrying the agent's login name; the plain
        // register URL checked next is the first.
        String second = backend.baseUrl() + "m/register?agent=" + agent.loginname;
        waitFor(links, second);
        assertShows(links, "推广链接", "推广网址1", "推广网址2", backend.baseUrl() + "register?agent=" + agent.loginname);
        RecyclerView list = (RecyclerView) links.findViewById(R.id.address_rv);
        // A touch is dispatched to the copy button of the row at position 1, the second link.
        // findViewByPosition only returns rows that are laid out, so this runs after the wait
        // above.
        tap(list, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.address_item_copy_btn));
        waitForToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the second link, which shows the tap copied the row it
        // landed on.
        assertEquals(second, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Returns the started activity at once; callers still wait for its data to load.
     */
    private static AgentAccountSettingActivity openProfile() {
        MainActivity main = MineTabTest.openMineTab();
        click(main, R.id.personal_center_agent_account_setting_tv);
        return next(main, AgentAccountSettingActivity.class);
    }

    /** Touches the middle of a view inside the list, as a finger would. */
    private static void tap(RecyclerView list, View view) {
        // Starts from the view's own bounds, which the next line shifts into the list's
        // coordinates so the centre point is valid for the list's dispatchTouchEvent.
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        list.offsetDescendantRectToMyCoords(view, rect);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point form a tap; both events carry the same
        // down time.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0));
        // Idles the main looper so that work posted by the touch handling runs before the caller
        // checks the toast.
        shadowOf(getMainLooper()).idle();
    }
}
