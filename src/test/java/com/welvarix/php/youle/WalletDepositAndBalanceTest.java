/*
 * Checks the personal wallet's quick deposit and the account-balance screen against the test
 * backend. Before each test the app is pointed at the backend again, and after it the singletons
 * are dropped, so no log-in, host or event-bus listener carries over between tests. The deposit
 * test follows the money from the pay page back to the wallet's balance and then into a deposit
 * red packet. The balance test gives the member one platform balance and reads it from the
 * platform list.
 */
package com.welvarix.php.youle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvarix.php.youle.ui.module.app.main.WebViewActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountbalance.AccountBalanceActivity;
import com.welvarix.php.youle.ui.module.usercenter.everydaygift.depositfoursteps.DepositFourStepsActivity;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.PersonalWalletActivity;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.BackendStandIn;

import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.WalletTestSupport.http;
import static com.welvarix.php.youle.WalletTestSupport.dropSingletons;
import static com.welvarix.php.youle.WalletTestSupport.logIn;
import static com.welvarix.php.youle.WalletTestSupport.pointAppAt;
import static com.welvarix.php.youle.WalletTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet: the personal wallet with its quick deposit, and the account balances. */
@RunWith(RobolectricTestRunner.class)
public class WalletDepositAndBalanceTest extends StandInTest {

    private Context app;

    @Before
    public void pointAppAtTheBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        pointAppAt(backend);
    }

    @After
    public void leaveNoSession() throws Exception {
        dropSingletons();
    }

    @Test
    public void quickDepositOpensThePayPageAndThePaymentShowsInTheBalance() throws Exception {
        // The member starts with 100 in the main wallet. After the 100-yuan payment the wallet
        // must show 100 + 100 = 200.0.
        logIn(backend, "deposit1", 100);
        // The menu's wallet rows open the wallet with this intent.
        ActivityController<PersonalWalletActivity> controller =
                Robolectric.buildActivity(PersonalWalletActivity.class, new Intent(app, PersonalWalletActivity.class)).setup();
        PersonalWalletActivity wallet = controller.get();
        TextView balance = (TextView) wallet.findViewById(R.id.tv_main_account_balance);
        waitUntil("the balance", () -> balance.getText().toString().equals("100.0"));

        // Quick deposit opens a web page whose address travels in the siteUrl extra. The page's
        // WebView must load exactly that address.
        wallet.findViewById(R.id.tv_quick_deposit).performClick();
        Intent next = waitForNextActivity(wallet);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        String payUrl = next.getStringExtra("siteUrl");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // The WebView is read as the first child of the content frame.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(payUrl, shadowOf(web).getLastLoadedUrl());

        // The member fills in the pay page's form: 100 yuan.
        assertTrue(http(payUrl, null).contains("name=\"amount\""));
        // Posting amount=100 to the pay page stands for the member submitting its form, and the
        // reply must confirm the payment.
        assertTrue(http(payUrl, "amount=100").contains("支付成功"));

        page.finish();
        // Pausing and resuming the wallet, as returning from the pay page would, is what the wait
        // below expects to bring in the new balance.
        controller.pause().resume();
        waitUntil("the balance after paying", () -> balance.getText().toString().equals("200.0"));

        // The payment is a deposit of the day: the 100-yuan deposit red packet can be received.
        DepositFourStepsActivity packets = Robolectric.buildActivity(DepositFourStepsActivity.class).setup().get();
        waitUntil("the red packets", () -> textOf(packets.getWindow().getDecorView()).contains("红包余额：¥"));
        // Entry 0 of the red packet types is the 100-yuan deposit packet, which the day's payment
        // lets the member receive.
        SelfHelpTesting.pick(packets.findViewById(R.id.spinner_red_packet_types), 0);
        SelfHelpTesting.click(packets.findViewById(R.id.bt_get_right_now));
        SelfHelpTesting.waitForToast("领取成功");
    }

    @Test
    public void accountBalanceShowsTheMainWalletAndATappedPlatformsBalance() throws Exception {
        BackendStandIn.User user = logIn(backend, "balance1", 80);
        // Platform balances are keyed by platform code. Only MG gets one, 25.5.
        Map<String, Object> plats = new ConcurrentHashMap<>();
        plats.put("MG", 25.5);
        user.data.put("platBalances", plats);
        // The mine tab's balance row opens it through Navigator.navigateToAccountBalance.
        AccountBalanceActivity screen = Robolectric.buildActivity(AccountBalanceActivity.class,
                AccountBalanceActivity.getCallingIntent(app)).setup().get();
        RecyclerView platforms = (RecyclerView) screen.findViewById(R.id.account_balance_rv);
        // Both the main balance of 80.0 and a platform list with more than one row must be present
        // before reading the list.
        waitUntil("the balances", () -> textOf(screen.getWindow().getDecorView()).contains("¥ 80.0")
                && platforms.getAdapter() != null && platforms.getChildCount() > 1);
        String shown = textOf(platforms);
        // The list names platforms such as MG电子. The main account is shown elsewhere on the
        // screen, not as a row here.
        assertTrue(shown, shown.contains("MG电子") && !shown.contains("主账户"));

        // Row 1 is MG. Tapping it fetches its balance, shown with two decimals as 25.50.
        tapRow(platforms, 1);
        waitUntil("MG's balance", () -> textOf(platforms).contains("25.50"));
        // Scrolling to position 7 brings later rows into view, where the sports platform of the
        // self-help offers appears.
        platforms.scrollToPosition(7);
        waitUntil("the self-help offers' sports platform", () -> textOf(platforms).contains("沙巴体育"));
    }
}
