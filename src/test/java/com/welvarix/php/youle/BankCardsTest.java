/*
 * Tests binding and unbinding bank cards against a user whose "bankCards" list is seeded by
 * userWithCards. Each test drives the list and the bind or unbind dialog, then checks both the
 * screen text and that same list in user.data, which binding and unbinding change. Rows in the
 * RecyclerView are tapped with synthetic touch events, and each dialog is found among the
 * activity's support fragments. Card numbers appear masked: the first four and last two digits,
 * with asterisks in between.
 */
package com.welvarix.php.youle;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.BankCardManagementActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.lastToast;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.screen;
import static com.welvarix.php.youle.MineTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding and unbinding bank cards on the bank card screen. */
@RunWith(RobolectricTestRunner.class)
public class BankCardsTest extends ScreensTest {

    /**
     * Logs in a new user with a fixed password and the MONEY_CUSTOMER role, then gives them one
     * card map per number, all with the same bank and date. With no numbers the list is empty but
     * still present.
     */
    private static BackendStandIn.User userWithCards(String name, String... numbers) throws Exception {
        BackendStandIn.User user = logIn(backend, name, "secret88", "MONEY_CUSTOMER");
        List<Object> cards = new ArrayList<>();
        for (String number : numbers) {
            Map<String, Object> card = new HashMap<>();
            card.put("bankno", number);
            card.put("bankname", "工商银行");
            card.put("addtime", "2026-01-01 00:00:00");
            cards.add(card);
        }
        // The tests later read this same list back to see what binding or unbinding changed.
        user.data.put("bankCards", cards);
        return user;
    }

    private static RecyclerView list(BankCardManagementActivity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_bank_cards);
        // The list fills asynchronously, so looking for views in rows before an adapter and a
        // first child exist would find nothing.
        waitUntil("the bank card list", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Taps the view inside a row of the list, as a finger would. */
    private static void tap(RecyclerView list, int id) {
        // findViewById searches the current children in order, so this is the matching view in the
        // first row that has one.
        View child = list.findViewById(id);
        Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
        // Converts the child's bounds into list coordinates so the touch lands at its centre. For
        // example, a 100x40 child offset by (20, 300) gives the point (70, 320).
        list.offsetDescendantRectToMyCoords(child, rect);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form a tap, which the list passes on to
        // the row's click handling.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
        // Runs the click callbacks posted to the main looper before the caller looks for the
        // dialog.
        shadowOf(getMainLooper()).idle();
    }

    private static <T extends DialogFragment> T dialog(BankCardManagementActivity screen, Class<T> type) {
        // Returns the first fragment of that type. The lookup does not wait, so the dialog must
        // already have been added.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Failing here means the tap opened no dialog of that type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void typeIn(DialogFragment dialog, int id, String value) {
        ((TextView) dialog.getDialog().findViewById(id)).setText(value);
    }

    private static String textIn(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    private static com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard.BankCardBindFragment openBind(
            BankCardManagementActivity screen) {
        // The add row opens the bind dialog, which dialog then finds.
        tap(list(screen), R.id.ll_add_bank_card);
        return dialog(screen, com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard.BankCardBindFragment.class);
    }

    @Test
    public void aCardNumberIsRecognizedBoundAndListed() throws Exception {
        BackendStandIn.User user = userWithCards("carduser");
        // Reaches the screen through the Mine tab instead of starting it directly, so that
        // navigation path is covered too.
        MainActivity main = MineTabTest.openMineTab();
        click(main, R.id.personal_center_bank_card_management_tv);
        BankCardManagementActivity screen = next(main, BankCardManagementActivity.class);
        assertEquals("银行卡管理", MineTestSupport.text(screen, R.id.tv_title));

        DialogFragment bind = openBind(screen);
        assertEquals("绑定银行卡/久安钱包", textIn(bind, R.id.bank_card_bind_title_tv));
        typeIn(bind, R.id.et_bank_card_number, "6222020000001234");
        typeIn(bind, R.id.et_game_account_password, "secret88");
        click(bind.getDialog().findViewById(R.id.bt_binding));
        // The masked form keeps the first four and last two digits, so 6222020000001234 shows as
        // 6222 **** **** 34.
        waitUntil("the new card in the list", () -> screen(screen).contains("6222 **** **** 34"));
        // The bank name shown in the dialog comes from recognising the bound number.
        assertEquals("工商银行", textIn(bind, R.id.tv_bank_name));
        assertTrue(screen(screen).contains("工商银行"));
        List<?> cards = (List<?>) user.data.get("bankCards");
        assertEquals(1, cards.size());
        assertEquals("6222020000001234", ((Map<?, ?>) cards.get(0)).get("bankno"));
    }

    @Test
    public void bindingNeedsSixteenDigitsAndThePasswordAndStopsAtThreeCards() throws Exception {
        // Starts with two cards, so one more bind reaches the limit of three.
        BackendStandIn.User user = userWithCards("cardrules", "6222020000000001", "6222020000000002");
        BankCardManagementActivity screen = start(BankCardManagementActivity.class);
        DialogFragment bind = openBind(screen);
        // Twelve digits, fewer than the sixteen required, so the dialog reports the length before
        // any password check.
        typeIn(bind, R.id.et_bank_card_number, "622202000000");
        click(bind.getDialog().findViewById(R.id.bt_binding));
        assertEquals("银行卡号不能少于16位", textIn(bind, R.id.tv_bank_card_number_automatic_identification_result));
        typeIn(bind, R.id.et_bank_card_number, "6217000000000003");
        click(bind.getDialog().findViewById(R.id.bt_binding));
        // With a full number and no password, the bank is recognised but binding is refused, and
        // the backend list stays at two.
        waitUntil("the recognized bank", () -> "建设银行".equals(textIn(bind, R.id.tv_bank_name)));
        assertEquals("请输入密码", textIn(bind, R.id.tv_bank_card_number_automatic_identification_result));
        assertEquals(2, ((List<?>) user.data.get("bankCards")).size());

        typeIn(bind, R.id.et_game_account_password, "secret88");
        click(bind.getDialog().findViewById(R.id.bt_binding));
        // 6217000000000003 masks to 6217 **** **** 03, so this row shows that the third bind went
        // through.
        waitUntil("the third card", () -> screen(screen).contains("6217 **** **** 03"));
        // Three cards: the add row is gone.
        assertFalse(textOf(list(screen)).contains("添加银行卡"));
        assertEquals(3, ((List<?>) user.data.get("bankCards")).size());
    }

    @Test
    public void aCardIsUnboundOnlyWithItsOwnNumber() throws Exception {
        BackendStandIn.User user = userWithCards("cardunbind", "6222020000005678");
        BankCardManagementActivity screen = start(BankCardManagementActivity.class);
        // With a single card, the first unbind button in the list belongs to that card.
        tap(list(screen), R.id.btn_unbind_bank_card);
        DialogFragment unbind = dialog(screen,
                com.welvarix.php.youle.ui.module.usercenter.accountsetting.unbankcard.UnBankCardBindFragment.class);
        assertEquals("解绑银行卡", textIn(unbind, R.id.unbind_bank_card_title_tv));
        // An empty number is refused by a toast before anything is sent, and the list is not
        // touched.
        click(unbind.getDialog().findViewById(R.id.unbind_bank_card_confirm_btn));
        assertEquals("请输入正确的卡号", lastToast());
        // Differs from the bound card only in its last digit, so it gets the other message and the
        // card stays bound.
        typeIn(unbind, R.id.unbind_bank_card_num_et, "6222020000005679");
        click(unbind.getDialog().findViewById(R.id.unbind_bank_card_confirm_btn));
        assertEquals("请输入所选银行卡的卡号", lastToast());
        assertEquals(1, ((List<?>) user.data.get("bankCards")).size());

        typeIn(unbind, R.id.unbind_bank_card_num_et, "6222020000005678");
        click(unbind.getDialog().findViewById(R.id.unbind_bank_card_confirm_btn));
        // 6222020000005678 masks to 6222 **** **** 78, so the row disappearing marks the unbind as
        // done.
        waitUntil("the card to leave the list", () -> !screen(screen).contains("6222 **** **** 78"));
        assertTrue(((List<?>) user.data.get("bankCards")).isEmpty());
        // With no cards left, the add row appears again.
        assertTrue(textOf(list(screen)).contains("添加银行卡"));
    }
}
