package com.welvarix.php.youle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.data.source.remote.GetHostUrlRemoteDataSource;
import com.welvarix.php.youle.data.source.utils.net.RetrofitHelper;
import com.welvarix.php.youle.ui.module.record.RecordsActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.UUID;

import backend.BackendStandIn;
import backend.RecordApis;

import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The record lists of RecordsActivity (categories 0, 1 and 3 to 9). */
@RunWith(RobolectricTestRunner.class)
public class RecordListsTest extends StandInTest {

    @Test
    public void depositOrderRecordsShowTheUsersDepositOrders() {
        BackendStandIn.User user = logIn();
        RecordApis.depositOrder(user, "工商银行", 500, RecordApis.DONE);
        Activity records = open(0);
        waitFor(records, "工商银行");
        // The status text and the count are checked alongside the bank name that the wait already
        // found.
        assertShows(records, "存款订单记录", "成功", "1");
    }

    @Test
    public void couponRecordsShowGiftAndDepositAndExpandToTheDetails() {
        BackendStandIn.User user = logIn();
        RecordApis.coupon(user, "首存优惠", 100, 50, "10", "ab12");
        Activity records = open(1);
        waitFor(records, "50.0");
        assertShows(records, "优惠券记录", "100.0");
        // Tapping a row expands it in place; the details are read from the same screen text.
        clickRow(records, 0);
        waitFor(records, "类型：首存优惠");
        // The code was seeded as "ab12" and is expected in upper case.
        assertShows(records, "倍数：10", "代码：AB12");
    }

    @Test
    public void transferRecordsShowTheTransferAndItsDirection() {
        BackendStandIn.User user = logIn();
        RecordApis.transfer(user, "self", "pt", 200);
        Activity records = open(3);
        waitFor(records, "200.0");
        clickRow(records, 0);
        // The seeded account names "self" and "pt" appear in upper case in the direction text.
        waitFor(records, "转账类型：从SELF账户转入PT账户");
        assertShows(records, "转账记录", "账户：" + user.loginname);
    }

    @Test
    public void pointRecordsShowPointsEarnedAndSpent() {
        BackendStandIn.User user = logIn();
        RecordApis.points(user, 30, "每日签到");
        RecordApis.points(user, -20, "积分兑换");
        Activity records = open(4);
        waitFor(records, "每日签到");
        // A spent entry is seeded with a negative value and must show with its minus sign.
        assertShows(records, "积分记录", "30", "-20", "积分兑换");
    }

    @Test
    public void manualDepositRecordsShowAmountAndStatus() {
        BackendStandIn.User user = logIn();
        RecordApis.cashin(user, 800, RecordApis.DONE);
        RecordApis.cashin(user, 60, RecordApis.CANCELLED);
        Activity records = open(5);
        waitFor(records, "800.0");
        assertShows(records, "人工存款记录", "成功", "60.0", "已取消");
    }

    @Test
    public void withdrawalRecordsShowAmountAndStatus() {
        BackendStandIn.User user = logIn();
        RecordApis.withdrawal(user, 300, RecordApis.WAITING);
        Activity records = open(6);
        waitFor(records, "300.0");
        assertShows(records, "取款记录", "审核中");
        clickRow(records, 0);
        waitFor(records, "账号：" + user.loginname);
    }

    @Test
    public void concessionRecordsShowTypeAndAmount() {
        BackendStandIn.User user = logIn();
        RecordApis.concession(user, "生日礼金", 88, "生日快乐");
        Activity records = open(7);
        waitFor(records, "生日礼金");
        assertShows(records, "优惠记录", "88.00");
        clickRow(records, 0);
        waitFor(records, "备注：生日快乐");
    }

    @Test
    public void onlinePayRecordsShowAmountAndStatus() {
        BackendStandIn.User user = logIn();
        RecordApis.onlinePay(user, 150, RecordApis.DONE);
        Activity records = open(8);
        waitFor(records, "150.0");
        assertShows(records, "在线支付记录", "成功");
    }

    @Test
    public void ximaRecordsShowBetsRebateAndPeriod() {
        BackendStandIn.User user = logIn();
        RecordApis.xima(user, "老虎机", 1.0, 1000, "已派发", "2026-12-01至2026-12-07");
        Activity records = open(9);
        waitFor(records, "1000.0");
        // A rate of 1.0 on 1000 of bets gives the expected rebate of 10.0.
        assertShows(records, "洗码记录", "10.0", "已派发");
        clickRow(records, 0);
        waitFor(records, "统计时间段：2026-12-01至2026-12-07");
    }

    @Test
    public void aLongListLoadsItsNextPageAtTheEnd() {
        BackendStandIn.User user = logIn();
        // Withdrawals of 1 to 25 give 25 records, more than the first page holds.
        for (int i = 1; i <= 25; i++) {
            RecordApis.withdrawal(user, i, RecordApis.DONE);
        }
        Activity records = open(6);
        RecyclerView rv = records.findViewById(R.id.rv);
        // The first page shows 21 items in the adapter; scrolling to position 20 reaches the end
        // and must load the rest, giving 26.
        waitUntil("the first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 21);
        rv.scrollToPosition(20);
        waitUntil("the second page", () -> rv.getAdapter().getItemCount() == 26);
        rv.scrollToPosition(25);
        // Wrapping the amount in newlines makes it match the record of 1 only, not amounts such as
        // 11.0 or 21.0.
        waitFor(records, "\n1.0\n");
    }

    @Test
    public void aUserWithNoRecordsSeesNoData() {
        logIn();
        Activity records = open(5);
        waitFor(records, "暂无数据");
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsTheList() {
        BackendStandIn.User user = logIn();
        RecordApis.concession(user, "救援金", 18, "");
        Activity records = openConcessionsFailingThenRetry();
        waitFor(records, "救援金");
    }

    @Test
    public void aRetryThatFindsNoRecordsShowsNoDataAndNoRetry() {
        logIn();
        Activity records = openConcessionsFailingThenRetry();
        waitFor(records, "暂无数据");
        // After an empty reload, the retry button must be hidden along with the error view.
        assertEquals(View.INVISIBLE, records.findViewById(R.id.bt).getVisibility());
    }

    // ---- helpers

    /** Opens the concession records while every call fails, then taps the error view's retry. */
    private static Activity openConcessionsFailingThenRetry() {
        backend.forcedCode = 50000;
        Activity records;
        try {
            records = open(7);
            waitFor(records, "网络异常，请重试");
        } finally {
            backend.forcedCode = null;
        }
        tap(records, R.id.bt);
        return records;
    }

    private static BackendStandIn.User logIn() {
        return logIn(backend);
    }

    /** A new member who has logged in: the token the stand-in handed out is stored as the app stores it. */
    static BackendStandIn.User logIn(BackendStandIn backend) {
        // Must come first; otherwise the network helper and the argument store would still use an
        // earlier test's host and token.
        forgetEarlierTests();
        // What the splash screen does first: fetch the host configuration, which names the stand-in.
        new GetHostUrlRemoteDataSource(RuntimeEnvironment.getApplication()).getHostUrl();
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication());
        // The host is stored asynchronously, so requests made before it is non-empty would have
        // nowhere to go.
        waitUntil("the stored host", () -> !sp.getString("host_url").isEmpty());
        String name = "u" + UUID.randomUUID().toString().substring(0, 8);
        BackendStandIn.User user = new BackendStandIn.User(name, "pass123");
        backend.users.put(name, user);
        String token = UUID.randomUUID().toString();
        // Registering the token as a session stands in for a real login, so the app's requests
        // carrying it are served as this member.
        backend.sessions.put(token, user);
        ReqArgsLocalDataSource.getInstance(RuntimeEnvironment.getApplication()).saveToken(token);
        return user;
    }

    /**
     * The app's RetrofitHelper and ReqArgsLocalDataSource keep the Context of the test that made
     * them, and with it that test's preferences (host, token): they are made afresh for this test.
     */
    static void forgetEarlierTests() {
        try {
            // The static field is cleared by reflection so the next getInstance builds a helper on
            // this test's Context.
            Field instance = RetrofitHelper.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once instead of quietly keeping the old
            // instance.
            throw new AssertionError(e);
        }
        ReqArgsLocalDataSource.getInstance(RuntimeEnvironment.getApplication()).clearInstance(RuntimeEnvironment.getApplication());
    }

    /** Opens the records screen as the record menu does, through Navigator.navigateToRecords. */
    static Activity open(int category) {
        // A bare activity is enough as the starting point, since the navigator only needs
        // something to start the next screen from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("recordCategory", category);
        Navigator.navigateToRecords(from, bundle);
        Intent next = waitForNextActivity(from);
        assertEquals(RecordsActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is replayed into a real RecordsActivity so that it receives the same
        // category extra.
        return Robolectric.buildActivity(RecordsActivity.class, next).setup().get();
    }

    static String screen(Activity activity) {
        // The decor view covers the whole window, including the title, the list and any error or
        // empty view.
        return textOf(activity.getWindow().getDecorView());
    }

    static void waitFor(Activity activity, String text) {
        waitUntil("\"" + text + "\" on the screen", () -> screen(activity).contains(text));
    }

    static void assertShows(Activity activity, String... texts) {
        // The text is read once, so all the given texts are checked against the same snapshot, and
        // the first missing one is reported with the full screen.
        String screen = screen(activity);
        for (String text : texts) {
            if (!screen.contains(text)) {
                throw new AssertionError("\"" + text + "\" not on the screen:\n" + screen);
            }
        }
    }

    /** Taps the list's row at the adapter position. */
    static void clickRow(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must be visible or scrolled into range first.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run (ButterKnife takes the next tap only after that). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the view that drops a MySpinner's list down, then the item at position in that list. */
    static void pick(Activity activity, int tapId, int position) {
        tap(activity, tapId);
        // The spinner's list lives in a popup, the latest one shown, and its content view's first
        // child is taken to be the ListView.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        // A row view built from the adapter is passed to performItemClick, so the spinner's item
        // listener runs as if that row had been tapped.
        View item = list.getAdapter().getView(position, null, list);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
