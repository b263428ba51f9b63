package com.welvarix.php.youle;

import android.view.View;
import android.widget.EditText;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.AgentWithdrawActivity;
import com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.AgentWithdrawFragment;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;
import backend.RecordApis;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AgentTesting.agent;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.text;
import static com.welvarix.php.youle.MineTestSupport.type;
import static com.welvarix.php.youle.MineTestSupport.waitForToast;
import static com.welvarix.php.youle.WalletTestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The agent's withdrawal (mine tab, 代理提款) and its security question. */
@RunWith(RobolectricTestRunner.class)
public class AgentWithdrawTest extends ScreensTest {

    @Test
    public void agentWithdrawsSlotCommissionToItsBoundCard() throws Exception {
        BackendStandIn.User agent = agentWithACard();
        // The slot commission balance of 500 is what the first withdrawal type shows and what the
        // withdrawal draws from.
        agent.data.put("slotCredit", 500.0);
        AgentWithdrawActivity withdraw = openWithdraw();
        chooseBank(withdraw);
        MySpinner types = (MySpinner) withdraw.findViewById(R.id.withdraw_type_spinner);
        pick(types, 0);
        assertEquals("老虎机佣金（余额 500.00）", types.getText().toString());
        type(withdraw, R.id.withdraw_amount_et, "200");
        type(withdraw, R.id.withdraw_password_et, "secret88");
        click(withdraw, R.id.withdraw_submit_btn);
        waitForToast("提款成功!");
        assertEquals(300.0, (Double) agent.data.get("slotCredit"), 0.001);
        assertEquals(-200.0, ((Number) RecordApis.records(agent, "agentCredit").get(0).get("remit")).doubleValue(), 0.001);
        assertEquals(200.0, ((Number) RecordApis.records(agent, "withdraw").get(0).get("amount")).doubleValue(), 0.001);
    }

    @Test
    public void aWithdrawalNeedsThePassword() throws Exception {
        BackendStandIn.User agent = agentWithACard();
        // No type is picked and no password is typed, so the password check must stop the submit
        // before the credit of 100 changes.
        agent.credit = 100;
        AgentWithdrawActivity withdraw = openWithdraw();
        chooseBank(withdraw);
        type(withdraw, R.id.withdraw_amount_et, "50");
        click(withdraw, R.id.withdraw_submit_btn);
        waitForToast("请输入密码");
        assertEquals(100.0, agent.credit, 0.001);
    }

    @Test
    public void anAmountOfJustADotIsAskedForAgain() throws Exception {
        BackendStandIn.User agent = agentWithACard();
        agent.data.put("slotCredit", 500.0);
        AgentWithdrawActivity withdraw = openWithdraw();
        chooseBank(withdraw);
        pick((MySpinner) withdraw.findViewById(R.id.withdraw_type_spinner), 0);
        // A lone dot counts as no amount, so the slot balance must stay at 500.
        type(withdraw, R.id.withdraw_amount_et, ".");
        type(withdraw, R.id.withdraw_password_et, "secret88");
        click(withdraw, R.id.withdraw_submit_btn);
        waitForToast("请输入提款金额");
        assertEquals(500.0, (Double) agent.data.get("slotCredit"), 0.001);
    }

    @Test
    public void securityQuestionIsBoundWithTheLoginPassword() throws Exception {
        BackendStandIn.User agent = agentWithACard();
        AgentWithdrawActivity withdraw = openWithdraw();
        View dialog = openQuestionDialog(withdraw);
        MySpinner questions = dialog.findViewById(R.id.setup_question_ask_spinner);
        // Question position 1 is expected to be stored as questionId "2".
        pick(questions, 1);
        ((EditText) dialog.findViewById(R.id.setup_question_answer_et)).setText("杭州");
        ((EditText) dialog.findViewById(R.id.setup_question_login_pwd_et)).setText("secret88");
        click(dialog.findViewById(R.id.setup_question_modify_btn));
        waitForToast("绑定成功!");
        // The bound question is stored as a map under securityQuestion in the agent's data.
        assertEquals("2", ((Map<?, ?>) agent.data.get("securityQuestion")).get("questionId"));
    }

    /**
     * The card is a map under bankCards with bankno, bankname and bankaddress, which chooseBank
     * expects back on the screen.
     */
    private static BackendStandIn.User agentWithACard() throws Exception {
        BackendStandIn.User agent = agent(backend);
        List<Object> cards = new ArrayList<>();
        Map<String, Object> card = new HashMap<>();
        card.put("bankno", "6222021234567890");
        card.put("bankname", "工商银行");
        card.put("bankaddress", "北京分行");
        cards.add(card);
        agent.data.put("bankCards", cards);
        return agent;
    }

    /** Opens the withdrawal from the mine tab's 代理提款 and waits for its banks. */
    private static AgentWithdrawActivity openWithdraw() {
        MainActivity main = MineTabTest.openMineTab();
        click(main, R.id.personal_center_agent_withdrawal_tv);
        AgentWithdrawActivity withdraw = next(main, AgentWithdrawActivity.class);
        MySpinner banks = (MySpinner) withdraw.findViewById(R.id.withdraw_bank_spinner);
        // The bank spinner's adapter is null until the banks load, so picking before this would
        // fail.
        waitUntil("the banks", () -> banks.getAdapter() != null);
        return withdraw;
    }

    /** Picks the bank and waits for its card's number and address. */
    private static void chooseBank(AgentWithdrawActivity withdraw) {
        pick((MySpinner) withdraw.findViewById(R.id.withdraw_bank_spinner), 0);
        // Waiting for the number confirms that the picked bank's card details have been filled in.
        waitUntil("the card", () -> text(withdraw, R.id.withdraw_bank_card_no_tv).equals("6222021234567890"));
        assertEquals("北京分行", text(withdraw, R.id.withdraw_bank_address_tv));
    }

    /**
     * Shows the security-question dialog as the withdrawal screen's showSetupQuestionView does (no
     * view of the screen calls it) and waits for its questions.
     */
    private static View openQuestionDialog(AgentWithdrawActivity withdraw) {
        // The fragment sits in the activity's content view; the dialog it shows becomes its first
        // child fragment, whose view is read once the looper has idled.
        AgentWithdrawFragment fragment = (AgentWithdrawFragment) withdraw.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        fragment.showSetupQuestionView();
        // Idling lets the dialog fragment attach and build its view before it is looked up.
        shadowOf(getMainLooper()).idle();
        View dialog = fragment.getChildFragmentManager().getFragments().get(0).getView();
        MySpinner questions = dialog.findViewById(R.id.setup_question_ask_spinner);
        // The question spinner also loads its options later, so the test waits for the adapter
        // before returning.
        waitUntil("the questions", () -> questions.getAdapter() != null);
        return dialog;
    }
}
