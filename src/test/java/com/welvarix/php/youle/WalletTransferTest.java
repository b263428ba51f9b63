/*
 * Robolectric tests that drive the in-app transfer screen against the inherited backend. Each test
 * logs a user in, opens IndoorTransferActivity and taps a source row and then a destination row in
 * its platform list. It then submits an amount and checks the toast, the balances on screen and
 * the user's credit held by the backend. The app is pointed at the backend before every test, and
 * singletons are dropped after it. The first test also reaches the screen from the home page and
 * follows the transfer into RecordListsTest's record list.
 */
package com.welvarix.php.youle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.IndoorTransferActivity;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;
import backend.RecordApis;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.WalletTestSupport.latestToast;
import static com.welvarix.php.youle.WalletTestSupport.dropSingletons;
import static com.welvarix.php.youle.WalletTestSupport.logIn;
import static com.welvarix.php.youle.WalletTestSupport.pointAppAt;
import static com.welvarix.php.youle.WalletTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet: moving money between the main wallet and the game platforms. */
@RunWith(RobolectricTestRunner.class)
public class WalletTransferTest extends StandInTest {

    /**
     * Application context, set before each test and used for SPUtils and for building calling
     * intents.
     */
    private Context app;

    @Before
    public void pointAppAtTheBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test so the screens' requests reach this test's backend rather than
        // any other host.
        pointAppAt(backend);
    }

    @After
    public void leaveNoSession() throws Exception {
        // Clears what logIn left behind so no session carries into the next test.
        dropSingletons();
    }

    /** Opens the transfer screen with that intent and waits for its platforms. */
    private IndoorTransferActivity openTransfer(Intent intent) {
        // setup() takes the activity through create, start and resume; the platform list still
        // fills asynchronously afterwards.
        IndoorTransferActivity screen = Robolectric.buildActivity(IndoorTransferActivity.class, intent).setup().get();
        RecyclerView platforms = (RecyclerView) screen.findViewById(R.id.indoor_transfer_platform_rv);
        // A set adapter alone is not enough: at least two laid-out rows are needed before callers
        // can tap a source and a destination.
        waitUntil("the platforms", () -> platforms.getAdapter() != null && platforms.getChildCount() > 1);
        return screen;
    }

    @Test
    public void transferFromTheMainWalletToAPlatformMovesTheMoney() throws Exception {
        // The user starts with 100 credit and one earlier transfer of 5; that older record is the
        // "5.0" row looked for in the records list below.
        BackendStandIn.User user = logIn(backend, "transfer1", 100);
        RecordApis.transfer(user, "self", "MG", 5);
        // Not the first run: the home page's pop announcement and newbie guide were seen before.
        new SPUtils(app).putBoolean("popAnnouncementShowed", true);
        new SPUtils(app).putBoolean("NewbieGuideDisplayStatus", true);
        // setup() runs only after both preferences are written, so the home page reads them as
        // already seen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_transfer_quick_entrance).performClick();
        // Runs the click's queued work so the started activity can be found.
        shadowOf(getMainLooper()).idle();
        Intent next = waitForNextActivity(main);
        // The quick entrance must start exactly IndoorTransferActivity, and that same intent is
        // used to open it.
        assertEquals(IndoorTransferActivity.class.getName(), next.getComponent().getClassName());
        IndoorTransferActivity screen = openTransfer(next);
        RecyclerView platforms = (RecyclerView) screen.findViewById(R.id.indoor_transfer_platform_rv);
        // The first tap picks the source account and the second picks the destination, as the two
        // labels checked next confirm.
        tapRow(platforms, 0);
        tapRow(platforms, 1);
        assertEquals("主账户", ((TextView) screen.findViewById(R.id.indoor_transfer_out_platform_tv)).getText().toString());
        assertEquals("老虎机账户", ((TextView) screen.findViewById(R.id.indoor_transfer_in_platform_tv)).getText().toString());
        // Waits for the balances to load: 100 in the main account and 0 on the platform.
        waitUntil("both balances", () -> textOf(platforms).contains("¥100.0") && textOf(platforms).contains("¥0.0"));

        ((EditText) screen.findViewById(R.id.indoor_transfer_amount_et)).setText("30");
        screen.findViewById(R.id.indoor_transfer_submit_btn).performClick();
        // Success is read from the toast, and the balance and credit checks come only after it.
        waitUntil("the transfer", () -> latestToast().equals("转账成功"));
        String shown = textOf(platforms);
        // After moving 30, the list shows 100 − 30 = ¥70.0 and ¥30.0; the shown text is the
        // failure message so a mismatch prints it.
        assertEquals(shown, true, shown.contains("¥70.0") && shown.contains("¥30.0"));
        // The backend credit must be 70 exactly (delta 0), not merely the text on screen.
        assertEquals(70, user.credit, 0);
        // The transfer records list it above the earlier transfer (newest first), from and to the codes transferred between.
        android.app.Activity listed = RecordListsTest.open(3);
        RecordListsTest.waitFor(listed, "5.0");
        // The 30.0 row must appear before the 5.0 row in the screen text.
        assertTrue(RecordListsTest.screen(listed).indexOf("30.0") < RecordListsTest.screen(listed).indexOf("5.0"));
        RecordListsTest.clickRow(listed, 0);
        // Tapping the first row must show this transfer-type line verbatim.
        RecordListsTest.waitFor(listed, "转账类型：从UL账户转入PT账户");
    }

    @Test
    public void aTransferNeedsBothAccountsAndCannotTakeMoreThanTheSourceHolds() throws Exception {
        // Same 100 credit as the first test, under its own user name so backend state doesn't
        // overlap.
        logIn(backend, "transfer2", 100);
        // The mine tab and the wallet open it through Navigator.navigateToIndoortransfer.
        IndoorTransferActivity screen = openTransfer(IndoorTransferActivity.getCallingIntent(app));
        RecyclerView platforms = (RecyclerView) screen.findViewById(R.id.indoor_transfer_platform_rv);
        ((EditText) screen.findViewById(R.id.indoor_transfer_amount_et)).setText("10");
        // Submits with an amount but no account tapped.
        screen.findViewById(R.id.indoor_transfer_submit_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // Only the looper is idled here, because this toast is expected straight after the click.
        assertEquals("请选择转出账户", latestToast());

        tapRow(platforms, 2);
        // Row 2 becomes the source and row 0 the destination; the amount field still holds the 10
        // typed above.
        tapRow(platforms, 0);
        screen.findViewById(R.id.indoor_transfer_submit_btn).performClick();
        waitUntil("the refusal", () -> latestToast().equals("转出账户余额不足"));
        // The refusal must leave the backend credit at its starting 100.
        assertEquals(100, backend.users.get("transfer2").credit, 0);
    }
}
