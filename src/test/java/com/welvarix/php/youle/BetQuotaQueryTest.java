/*
 * Tests the bet quota query, reached as record category 2 through RecordListsTest.open or through
 * Navigator. Bets are seeded per platform with amounts, and some are back-dated by overwriting
 * tempCreateTime. The test picks a platform in the MySpinner and a start date, plus an optional
 * end date, in DatePickerDialogs. It then checks the total and the rows against the bets that fall
 * in that range. Other cases check the toast for a missing start date, a missing platform,
 * reversed dates and a future date; the future date also leaves the field empty.
 */
package com.welvarix.php.youle;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.welvarix.php.youle.ui.module.usercenter.betquotaquery.BetQuotaQueryActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.BackendStandIn;
import backend.RecordApis;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.RecordListsTest.assertShows;
import static com.welvarix.php.youle.RecordListsTest.logIn;
import static com.welvarix.php.youle.RecordListsTest.open;
import static com.welvarix.php.youle.RecordListsTest.pick;
import static com.welvarix.php.youle.RecordListsTest.tap;
import static com.welvarix.php.youle.RecordListsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The bet-quota query: record category 2, and BetQuotaQueryActivity. */
@RunWith(RobolectricTestRunner.class)
public class BetQuotaQueryTest extends StandInTest {

    /** The platform list's rows: 0 all platforms, then the stand-in's platforms (1 is PT, 2 is MG). */
    private static final int ALL = 0;
    private static final int PT = 1;

    @Test
    public void betQuotaQueryTotalsOnePlatformsBetsFromTheStartDateToToday() {
        BackendStandIn.User user = logIn(backend);
        RecordApis.bet(user, "PT", 100);
        RecordApis.bet(user, "PT", 50);
        RecordApis.bet(user, "MG", 70);
        // Back-dated three days, which is before the start date of yesterday, so it is left out.
        // The PT total is then 100 + 50 = 150, and MG's 70 is excluded by the platform choice.
        RecordApis.bet(user, "PT", 30).put("tempCreateTime", day(-3) + " 12:00:00");
        Activity query = open(2);
        waitFor(query, "投注额查询");
        choosePlatform(query, PT);
        chooseDate(query, R.id.tv_start_time, -1);
        tap(query, R.id.bt_immediately_inquire);
        // Polls because the answer arrives asynchronously; the total is formatted with two
        // decimals.
        waitUntil("the total", () -> text(query, R.id.tv_total_bet_quota).equals("150.00"));
        assertShows(query, "100.00", "50.00", "PT");
        assertFalse(RecordListsTest.screen(query).contains("70.00"));
        assertFalse(RecordListsTest.screen(query).contains("30.00"));
    }

    @Test
    public void betQuotaQueryActivityQueriesAllPlatformsBetweenTwoDates() {
        BackendStandIn.User user = logIn(backend);
        // Two days ago and yesterday both fall within the range. DT's 5, made today, is after the
        // end date, so the total is 40 + 60 = 100.
        RecordApis.bet(user, "PT", 40).put("tempCreateTime", day(-2) + " 09:00:00");
        RecordApis.bet(user, "MG", 60).put("tempCreateTime", day(-1) + " 09:00:00");
        RecordApis.bet(user, "DT", 5);
        // A plain Activity only serves as the starting point for the navigator; the intent it
        // starts is then used to build the real screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.navigateToBetQuotaQuery(from);
        Intent next = waitForNextActivity(from);
        assertEquals(BetQuotaQueryActivity.class.getName(), next.getComponent().getClassName());
        Activity query = Robolectric.buildActivity(BetQuotaQueryActivity.class, next).setup().get();
        choosePlatform(query, ALL);
        chooseDate(query, R.id.tv_start_time, -2);
        chooseDate(query, R.id.tv_end_time, -1);
        tap(query, R.id.bt_immediately_inquire);
        waitUntil("the total", () -> text(query, R.id.tv_total_bet_quota).equals("100.00"));
        assertShows(query, "全部平台", "PT", "MG", "40.00", "60.00");
    }

    @Test
    public void aQueryWithoutAStartDateIsRefused() {
        logIn(backend);
        Activity query = open(2);
        choosePlatform(query, PT);
        // No date has been chosen, so the start-date check refuses the query.
        tap(query, R.id.bt_immediately_inquire);
        assertEquals("请选择起始时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStartDateAfterTheEndDateIsRefused() {
        logIn(backend);
        Activity query = open(2);
        choosePlatform(query, PT);
        chooseDate(query, R.id.tv_start_time, 0);
        // A start of today with an end of yesterday makes the range reversed.
        chooseDate(query, R.id.tv_end_time, -1);
        tap(query, R.id.bt_immediately_inquire);
        assertEquals("起始时间不能大于截止或当前时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQueryWithoutAPlatformIsRefused() {
        logIn(backend);
        Activity query = open(2);
        chooseDate(query, R.id.tv_start_time, -1);
        tap(query, R.id.bt_immediately_inquire);
        assertEquals("请选择游戏平台", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFutureDateIsNotTaken() {
        logIn(backend);
        Activity query = open(2);
        chooseDate(query, R.id.tv_start_time, 1);
        assertEquals("选择时间不能大于当前时间", ShadowToast.getTextOfLatestToast());
        // A refused date is not written to the field.
        assertEquals("", text(query, R.id.tv_start_time));
    }

    // ---- helpers

    /** Waits for the platform list, then picks the row at position from it. */
    private static void choosePlatform(Activity query, int position) {
        MySpinner spinner = query.findViewById(R.id.spinner_game_platform);
        // The adapter is set once the platforms arrive; picking before then would find no rows.
        waitUntil("the game platforms", () -> spinner.getAdapter() != null);
        pick(query, R.id.iv_show_game_platforms, position);
    }

    /** Taps the date field and sets the day daysFromToday away in the date picker it opens. */
    private static void chooseDate(Activity query, int field, int daysFromToday) {
        tap(query, field);
        // The tap has just opened this picker, so it is the latest dialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so one day before March 1 is the last
        // day of February.
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // DatePickerDialog months are zero-based, like Calendar.MONTH, so the value passes through
        // unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button applies the date; the following idle runs the screen's handling of
        // it, including any toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // Locale.US keeps the digits ASCII, giving the yyyy-MM-dd form that callers join with a
        // time for tempCreateTime.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
