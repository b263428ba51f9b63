package com.welvarix.php.youle;

import android.app.Activity;

import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import backend.RecordApis;

import static com.welvarix.php.youle.AgentTesting.agent;
import static com.welvarix.php.youle.AgentTesting.assertShows;
import static com.welvarix.php.youle.AgentTesting.chooseDate;
import static com.welvarix.php.youle.AgentTesting.day;
import static com.welvarix.php.youle.AgentTesting.member;
import static com.welvarix.php.youle.AgentTesting.openRecords;
import static com.welvarix.php.youle.AgentTesting.waitFor;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.text;
import static com.welvarix.php.youle.MineTestSupport.waitForToast;

/** Agent centre: the day commission, the account list's 日结佣金 row (record category 6). */
@RunWith(RobolectricTestRunner.class)
public class AgentDayCommissionTest extends ScreensTest {

    @Test
    public void dayCommissionIsTheAgentsShareOfEachDaysWinsBySlotAndOtherPlatforms() throws Exception {
        BackendStandIn.User agent = agent(backend);
        BackendStandIn.User m = member(backend, agent, "daya");
        RecordApis.bet(m, "PT", 500).put("profit", -200.0);
        RecordApis.bet(m, "AG", 300).put("profit", -100.0);
        RecordApis.bet(m, "AG", 100).put("profit", -50.0);
        // Moves the bet at index 1 of the member's bet records to 20:00 yesterday, so it only
        // counts when the range starts a day back.
        RecordApis.records(m, "bet").get(1).put("tempCreateTime", day(-1) + " 20:00:00");
        RecordApis.xima(m, "电子游艺", 1.0, 1000, "已派发", "");
        Activity records = openRecords(R.id.tv_day_knot_commission);
        waitFor(records, "日结佣金");
        // A range from yesterday to today takes in both days' rows.
        chooseDate(records, R.id.day_commission_start_time_tv, -1);
        chooseDate(records, R.id.day_commission_end_time_tv, 0);
        click(records, R.id.day_commission_search_btn);
        // Today: slots (200 - 10 xima) * 30% = 57, others 50 * 30% = 15 (not paid yet); yesterday: 100 * 30% = 30, paid today.
        waitUntil("the total", () -> text(records, R.id.day_commission_total_amount_tv).equals("102.00"));
        // 57 + 15 + 30 make the 102 waited for above.
        assertShows(records, "老虎机佣金", "57.00", "其他佣金", "15.00", "30.00", "是", "否", day(0));
    }

    @Test
    public void dayCommissionNeedsAStartDate() throws Exception {
        agent(backend);
        Activity records = openRecords(R.id.tv_day_knot_commission);
        // Searching with no start date must toast instead of querying.
        click(records, R.id.day_commission_search_btn);
        waitForToast("请选择起始时间");
    }
}
