/*
 * Robolectric tests for SafeWithdrawActivity's two tabs, bank card withdrawal at position 0 and
 * Jiuan wallet withdrawal at position 1, and for the QuestionBindFragment dialog, all against the
 * inherited backend. member() seeds a logged-in user whose user.data holds a payment password and
 * a list of bound cards. openWithdraw() waits until the main balance is shown, and page() pulls a
 * tab's view out of the nested fragment managers. Each test fills fields, submits, waits for the
 * toast, and checks the balance label or what the backend wrote into user.data. As in the transfer
 * tests, the app is pointed at the backend before each test and singletons are dropped after it.
 */
package com.welvarix.php.youle;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.PersonalWalletActivity;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.SafeWithdrawActivity;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.questionbind.QuestionBindFragment;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.WalletTestSupport.latestToast;
import static com.welvarix.php.youle.WalletTestSupport.dropSingletons;
import static com.welvarix.php.youle.WalletTestSupport.logIn;
import static com.welvarix.php.youle.WalletTestSupport.pointAppAt;
import static com.welvarix.php.youle.WalletTestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Wallet: withdrawing to a bank card or to the Jiuan wallet, and the security question. */
@RunWith(RobolectricTestRunner.class)
public class WalletWithdrawTest extends StandInTest {

    /**
     * Application context, used to build calling intents.
     */
    private Context app;

    @Before
    public void pointAppAtTheBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every test's requests must reach this test's backend, so this runs before each one.
        pointAppAt(backend);
    }

    @After
    public void leaveNoSession() throws Exception {
        // Drops the logged-in session so the next test starts without one.
        dropSingletons();
    }

    /** A member with a payment password and these cards (name, number, ...), logged in. */
    private BackendStandIn.User member(String name, double credit, String... cards) throws Exception {
        BackendStandIn.User user = logIn(backend, name, credit);
        // "8888" is the password the tests type to succeed; any other value, such as "1234", is
        // expected to be refused.
        user.data.put("payPassword", "8888");
        List<Map<String, Object>> bound = new ArrayList<>();
        // Card arguments are read in pairs (name, number), so member(n, c, "工商银行",
        // "6222020011112222") binds one card and no extra arguments bind none.
        for (int i = 0; i < cards.length; i += 2) {
            Map<String, Object> card = new java.util.LinkedHashMap<>();
            card.put("bankname", cards[i]);
            card.put("bankno", cards[i + 1]);
            // Every card gets the same branch address; only name and number differ between cards.
            card.put("bankaddress", "北京分行");
            bound.add(card);
        }
        // Stored even when empty, so a member with no cards still has a bankCards list.
        user.data.put("bankCards", bound);
        return user;
    }

    /** The withdraw screen as the mine tab opens it (Navigator.navigateToSafeWithdraw). */
    private SafeWithdrawActivity openWithdraw(Intent intent) {
        // Waits for the "¥" in the balance label, which shows the activity has loaded the user's
        // balance.
        SafeWithdrawActivity screen = Robolectric.buildActivity(SafeWithdrawActivity.class, intent).setup().get();
        waitUntil("the balance", () -> balanceOf(screen).contains("¥"));
        return screen;
    }

    private static String balanceOf(SafeWithdrawActivity screen) {
        return ((TextView) screen.findViewById(R.id.safe_withdraw_main_account_balance_tv)).getText().toString();
    }

    /** The page of the withdraw screen's tab at that position. */
    private static View page(SafeWithdrawActivity screen, int position) {
        // The withdraw fragment sits in the activity's content view, and its child manager holds
        // one page per tab tagged "0", "1"…; a page exists only once its tab has been shown, so
        // tab 1 needs selecting and idling first.
        Fragment withdraw = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return withdraw.getChildFragmentManager().findFragmentByTag(String.valueOf(position)).getView();
    }

    @Test
    public void bankCardWithdrawalTakesTheChosenCardAndLowersTheBalance() throws Exception {
        // The 久安钱包 card is bound first, yet the bank tab's spinner is expected to start at the
        // 工商银行 card, as the wait below requires.
        BackendStandIn.User user = member("withdraw1", 500, "久安钱包", "JA2026000011", "工商银行", "6222020011112222",
                "建设银行", "6217000022223333");
        PersonalWalletActivity wallet = Robolectric.buildActivity(PersonalWalletActivity.class,
                new Intent(app, PersonalWalletActivity.class)).setup().get();
        // Reaches the withdraw screen from the wallet's security-withdrawal entry rather than from
        // a built intent.
        wallet.findViewById(R.id.tv_security_withdrawal).performClick();
        shadowOf(getMainLooper()).idle();
        SafeWithdrawActivity screen = openWithdraw(waitForNextActivity(wallet));
        View page = page(screen, 0);
        MySpinner banks = (MySpinner) page.findViewById(R.id.safe_withdraw_bank_spinner);
        // A card label is the bank name, six asterisks and the last four digits: 6222020011112222
        // gives 工商银行******2222.
        waitUntil("the cards", () -> banks.getText().toString().equals("工商银行******2222"));
        // With a payment password stored, this button is expected to offer changing it.
        assertEquals("修改支付密码", ((TextView) page.findViewById(R.id.safe_withdraw_setup_payment_password_btn)).getText().toString());

        // Index 1 is the second entry in the spinner, the 建设银行 card ending 3333.
        pick(banks, 1);
        assertEquals("建设银行******3333", banks.getText().toString());
        ((EditText) page.findViewById(R.id.safe_withdraw_amount_et)).setText("100");
        ((EditText) page.findViewById(R.id.safe_withdraw_payment_password_et)).setText("8888");
        page.findViewById(R.id.safe_withdraw_submit_btn).performClick();
        waitUntil("the withdrawal", () -> latestToast().equals("提款申请已提交"));
        // 500 − 100 leaves a label of "¥ 400.0", with a space after the sign.
        waitUntil("the new balance", () -> balanceOf(screen).equals("¥ 400.0"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> records = (List<Map<String, Object>>) user.data.get("records.withdraw");
        // The withdrawal record must carry the full number of the card picked, not the card shown
        // first.
        assertEquals("6217000022223333", records.get(0).get("accountNo"));
    }

    @Test
    public void aBankWithdrawalNeedsAnAmountAndThePaymentPasswordAndAFifthCardIsRefused() throws Exception {
        // Four cards are bound, which is the count the bind-button check at the end relies on.
        member("withdraw2", 500, "工商银行", "6222020011112222", "建设银行", "6217000022223333",
                "农业银行", "6228000033334444", "中国银行", "6013000044445555");
        SafeWithdrawActivity screen = openWithdraw(SafeWithdrawActivity.getCallingIntent(app));
        View page = page(screen, 0);
        // A non-empty spinner label means the cards have loaded before anything is submitted.
        waitUntil("the cards", () -> ((TextView) page.findViewById(R.id.safe_withdraw_bank_spinner)).getText().length() > 0);
        page.findViewById(R.id.safe_withdraw_submit_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // With both fields empty, the amount toast comes first.
        assertEquals("请输入提款金额", latestToast());

        ((EditText) page.findViewById(R.id.safe_withdraw_amount_et)).setText("100");
        ((EditText) page.findViewById(R.id.safe_withdraw_payment_password_et)).setText("1234");
        page.findViewById(R.id.safe_withdraw_submit_btn).performClick();
        // "1234" is not the stored "8888", so the withdrawal is refused and the credit stays at
        // 500.
        waitUntil("the refusal", () -> latestToast().equals("支付密码错误"));
        assertEquals(500, backend.users.get("withdraw2").credit, 0);

        page.findViewById(R.id.safe_withdraw_bind_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // A fifth card is refused at once by a toast that names the four already bound.
        assertEquals("已绑定4张银行卡，请先解绑后再添加", latestToast());
    }

    @Test
    public void jiuanWalletWithdrawalOnTheSecondTabLowersTheBalance() throws Exception {
        BackendStandIn.User user = member("jiuan1", 300, "工商银行", "6222020011112222");
        SafeWithdrawActivity screen = openWithdraw(SafeWithdrawActivity.getCallingIntent(app));
        ((TabLayout) screen.findViewById(R.id.safe_withdraw_tl)).getTabAt(1).select();
        // Lets the tab change create page 1 before page() looks it up.
        shadowOf(getMainLooper()).idle();
        View page = page(screen, 1);
        MySpinner banks = (MySpinner) page.findViewById(R.id.safe_withdraw_bank_spinner);
        TextView uetBalance = (TextView) page.findViewById(R.id.tv_uet_balance);
        // Waits for both the card spinner and the Jiuan balance of "0.00" to load.
        waitUntil("the card and the Jiuan balance", () -> banks.getText().toString().equals("工商银行******2222")
                && uetBalance.getText().toString().equals("0.00"));

        ((EditText) page.findViewById(R.id.jiuan_wallet_withdraw_amount_et)).setText("120");
        // The credit amount typed is shown as 100 points per unit: 120 gives 12000.
        assertEquals("到账吉分：12000", ((TextView) page.findViewById(R.id.jiuan_wallet_withdraw_uet_tv)).getText().toString());
        ((EditText) page.findViewById(R.id.jiuan_wallet_withdraw_payment_password_et)).setText("8888");
        page.findViewById(R.id.jiuan_wallet_withdraw_submit_btn).performClick();
        waitUntil("the withdrawal", () -> latestToast().equals("提款申请已提交"));
        // 300 − 120 leaves "¥ 180.0".
        waitUntil("the new balance", () -> balanceOf(screen).equals("¥ 180.0"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> records = (List<Map<String, Object>>) user.data.get("records.withdraw");
        // The record's bankname is the fixed "久安定制版", not the bound card's bank name.
        assertEquals("久安定制版", records.get(0).get("bankname"));
    }

    @Test
    public void aJiuanWithdrawalNeedsACard() throws Exception {
        // No cards are bound, so the Jiuan tab has no receiving account to offer.
        member("jiuan2", 300);
        SafeWithdrawActivity screen = openWithdraw(SafeWithdrawActivity.getCallingIntent(app));
        ((TabLayout) screen.findViewById(R.id.safe_withdraw_tl)).getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        View page = page(screen, 1);
        ((EditText) page.findViewById(R.id.jiuan_wallet_withdraw_amount_et)).setText("50");
        ((EditText) page.findViewById(R.id.jiuan_wallet_withdraw_payment_password_et)).setText("8888");
        page.findViewById(R.id.jiuan_wallet_withdraw_submit_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // The missing-account toast is checked after idling alone, with no wait.
        assertEquals("请选择卖币收款账号", latestToast());
    }

    @Test
    public void securityQuestionIsSavedWithTheChosenQuestion() throws Exception {
        BackendStandIn.User user = member("question1", 0);
        SafeWithdrawActivity screen = openWithdraw(SafeWithdrawActivity.getCallingIntent(app));
        // Nothing in the app opens this dialog (see the README); it is shown over the withdraw screen.
        QuestionBindFragment dialog = QuestionBindFragment.newInstance();
        // Shown over the withdraw screen, whose fragment manager hosts it; the tag is null.
        dialog.show(screen.getSupportFragmentManager(), null);
        // Idling creates the dialog's view before getView() is called.
        shadowOf(getMainLooper()).idle();
        View view = dialog.getView();
        MySpinner questions = (MySpinner) view.findViewById(R.id.setup_question_ask_spinner);
        // The adapter is set once the question list arrives.
        waitUntil("the questions", () -> questions.getAdapter() != null);
        pick(questions, 1);
        // Index 1 is the second question in the list.
        assertEquals("您的出生地是？", questions.getText().toString());
        ((EditText) view.findViewById(R.id.setup_question_answer_et)).setText("上海");
        ((EditText) view.findViewById(R.id.setup_question_login_pwd_et)).setText("secret1");
        view.findViewById(R.id.setup_question_modify_btn).performClick();
        waitUntil("the saved question", () -> latestToast().equals("绑定成功!"));
        // Picking the question at index 1 stores questionId "2", as a string.
        assertEquals("2", ((Map<?, ?>) user.data.get("securityQuestion")).get("questionId"));
    }

    @Test
    public void aSecurityQuestionMustBeChosen() throws Exception {
        member("question2", 0);
        SafeWithdrawActivity screen = openWithdraw(SafeWithdrawActivity.getCallingIntent(app));
        // forcedCode makes requests fail, and the next toast shows that the question list failed
        // to load.
        backend.forcedCode = 50001;
        try {
            QuestionBindFragment dialog = QuestionBindFragment.newInstance();
            dialog.show(screen.getSupportFragmentManager(), null);
            waitUntil("the failed question list", () -> latestToast().equals("获取密保问题失败"));
            // Submits with no question list and so no question chosen.
            dialog.getView().findViewById(R.id.setup_question_modify_btn).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals("请选择密保问题", latestToast());
        } finally {
            // Cleared even if an assertion throws, so the forced code does not outlast this test.
            backend.forcedCode = null;
        }
    }
}
