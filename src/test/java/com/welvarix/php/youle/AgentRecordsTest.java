package com.welvarix.php.youle;

import android.app.Activity;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AgentApis;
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
import static com.welvarix.php.youle.MineTestSupport.screen;
import static com.welvarix.php.youle.MineTestSupport.text;
import static com.welvarix.php.youle.MineTestSupport.waitForToast;
import static com.welvarix.php.youle.WalletTestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Agent centre: the account list's record screens (categories 0 to 5). */
@RunWith(RobolectricTestRunner.class)
public class AgentRecordsTest extends ScreensTest {

    @Test
    public void quotaRecordsShowTheChangesOfTheAgentsAccountsSinceTheStartDate() throws Exception {
        BackendStandIn.User agent = agent(backend);
        // Backdated five days, so a search that starts yesterday must leave this 77 out.
        AgentApis.credit(agent, "2", 77, "佣金派发", "上月佣金").put("tempCreateTime", day(-5) + " 08:00:00");
        // Today's 300 in and 120 out; the 180.0 expected below equals 300 - 120.
        AgentApis.credit(agent, "1", 300, "佣金派发", "本月佣金");
        AgentApis.credit(agent, "1", -120, "提款", "提款至工商银行");
        Activity records = openRecords(R.id.tv_quota_record);
        waitFor(records, "额度记录");
        chooseDate(records, R.id.tv_start_time, -1);
        click(records, R.id.bt_immediately_inquire);
        waitFor(records, "提款");
        assertShows(records, "佣金派发", "300.0", "-120.0", "180.0", day(0));
        assertFalse(screen(records).contains("77.0"));
    }

    @Test
    public void quotaRecordsNeedAStartDate() throws Exception {
        agent(backend);
        Activity records = openRecords(R.id.tv_quota_record);
        // With no start date, the search is refused with a toast.
        click(records, R.id.bt_immediately_inquire);
        waitForToast("请选择起始时间");
    }

    @Test
    public void offlineProposalsListTheMembersProposalsOfTheChosenType() throws Exception {
        BackendStandIn.User agent = agent(backend);
        // propa's finished bank deposit of 500.
        RecordApis.depositOrder(member(backend, agent, "propa"), "工商银行", 500, RecordApis.DONE);
        BackendStandIn.User b = member(backend, agent, "propb");
        // propb's finished cash-in of 200 counts, but the waiting withdrawal of 90 must not be
        // listed.
        RecordApis.cashin(b, 200, RecordApis.DONE);
        RecordApis.withdrawal(b, 90, RecordApis.WAITING);
        // propb also pays 300 on the online pay page, which counts once.
        backend.sessions.put("propb-token", b);
        String order = WalletTestSupport.http(backend.baseUrl() + "v1/getOnlinePayUrl", "requestData={\"token\":\"propb-token\"}");
        // Cuts onlinePayUrl out of the JSON reply with a regex and posts an amount of 300 to it.
        WalletTestSupport.http(order.replaceAll(".*\"onlinePayUrl\":\"([^\"]+)\".*", "$1"), "amount=300");
        Activity records = openRecords(R.id.tv_offline_proposal);
        chooseType(records, 0);
        chooseDate(records, R.id.tv_start_time, 0);
        click(records, R.id.bt_immediately_inquire);
        // 500 + 200 + 300 = 1000: each finished proposal counts once and the waiting 90 is left
        // out.
        waitUntil("the totals", () -> text(records, R.id.tv_total_quota).equals("总额度：1000.0"));
        assertShows(records, "propa", "propb", "总红利：0.0");
        assertFalse(screen(records).contains("90.0"));
    }

    @Test
    public void offlineProposalsNeedAProposalTypeAndAStartBeforeTheEnd() throws Exception {
        agent(backend);
        Activity records = openRecords(R.id.tv_offline_proposal);
        chooseDate(records, R.id.tv_start_time, 0);
        // The start date is set but no type is picked, so the type check toasts first.
        click(records, R.id.bt_immediately_inquire);
        waitForToast("请选择提案类型");
        chooseType(records, 1);
        // An end date of yesterday falls before today's start, so the order check fails next.
        chooseDate(records, R.id.tv_end_time, -1);
        click(records, R.id.bt_immediately_inquire);
        waitForToast("起始时间不能大于截止时间");
    }

    @Test
    public void platformWinningOrLosingListsEachBetOnThePlatform() throws Exception {
        BackendStandIn.User agent = agent(backend);
        BackendStandIn.User m = member(backend, agent, "betpa");
        // The member bets on PT and on MG; with platform position 1 only the PT bet is expected,
        // and MG must be absent.
        RecordApis.bet(m, "PT", 100).put("profit", -40.0);
        RecordApis.bet(m, "MG", 50).put("profit", 20.0);
        Activity records = openRecords(R.id.tv_platform_winning_or_losing);
        waitFor(records, "平台输赢结果");
        choosePlatform(records, 1);
        chooseDate(records, R.id.tv_start_time, 0);
        click(records, R.id.bt_immediately_inquire);
        // Only the PT bet is totalled: 100 bet, -40 won.
        waitUntil("the totals", () -> text(records, R.id.tv_total_bet_amount).equals("总投注额：100.0"));
        assertEquals("总输赢值：-40.0", text(records, R.id.tv_total_winning_or_losing_amount));
        assertShows(records, "betpa", "PT", "100.0", "-40.0");
        assertFalse(screen(records).contains("MG"));
    }

    @Test
    public void platformWinningOrLosingNeedsAPlatformAndNoFutureDate() throws Exception {
        agent(backend);
        Activity records = openRecords(R.id.tv_platform_winning_or_losing);
        // Tomorrow is rejected with a toast and the start field is left empty.
        chooseDate(records, R.id.tv_start_time, 1);
        waitForToast("选择时间不能大于当前时间");
        assertEquals("", text(records, R.id.tv_start_time));
        // Today is valid, so the only input still missing is the platform.
        chooseDate(records, R.id.tv_start_time, 0);
        click(records, R.id.bt_immediately_inquire);
        waitForToast("请选择游戏平台");
    }

    @Test
    public void realTimeWinningOrLosingSumsEachMembersBetsByPlatform() throws Exception {
        BackendStandIn.User agent = agent(backend);
        BackendStandIn.User m = member(backend, agent, "rtla");
        RecordApis.bet(m, "PT", 100).put("profit", -40.0);
        RecordApis.bet(m, "PT", 60).put("profit", 10.0);
        RecordApis.bet(member(backend, agent, "rtlb"), "AG", 30).put("profit", 30.0);
        Activity records = openRecords(R.id.tv_real_time_winning_or_losing);
        waitFor(records, "实时输赢结果");
        // With position 0 picked, rows on both PT and AG are expected.
        choosePlatform(records, 0);
        chooseDate(records, R.id.tv_start_time, 0);
        click(records, R.id.bt_immediately_inquire);
        // 100 + 60 + 30 = 190 bet; -40 + 10 + 30 = 0 won overall; rtla's two PT bets sum to 160
        // bet and -30 won.
        waitUntil("the totals", () -> text(records, R.id.tv_total_bet_amount).equals("总投注额：190.0"));
        assertEquals("总输赢值：0.0", text(records, R.id.tv_total_winning_or_losing_amount));
        assertShows(records, "rtla", "160.0", "-30.0", "rtlb", "AG", "30.0");
    }

    @Test
    public void offlineMembersListTheMembersWhoJoinedInTheRange() throws Exception {
        BackendStandIn.User agent = agent(backend);
        // newmem joins today with a credit of 66.
        member(backend, agent, "newmem").credit = 66;
        // oldmem's join time is moved ten days back, outside a search that starts three days ago.
        member(backend, agent, "oldmem").createtime = day(-10) + " 09:00:00";
        Activity records = openRecords(R.id.tv_offline_member);
        waitFor(records, "下线会员");
        chooseDate(records, R.id.tv_start_time, -3);
        click(records, R.id.bt_immediately_inquire);
        waitFor(records, "newmem");
        // Each listed member row is also expected to show the agent's register link.
        assertShows(records, "66.0", "正常", backend.baseUrl() + "register?agent=" + agent.loginname);
        assertFalse(screen(records).contains("oldmem"));
    }

    @Test
    public void commissionRecordsTotalAMonthsXimaOffersAndWinsByMember() throws Exception {
        BackendStandIn.User agent = agent(backend);
        BackendStandIn.User m = member(backend, agent, "comma");
        // Seeds one of each kind the monthly list totals: a paid xima, a first-deposit coupon, a
        // birthday concession and an AG bet lost by 200.
        RecordApis.xima(m, "PT", 1.0, 1000, "已派发", day(0));
        RecordApis.coupon(m, "首存优惠", 100, 50, "10", "C1");
        RecordApis.concession(m, "生日礼金", 30, "生日");
        RecordApis.bet(m, "AG", 500).put("profit", -200.0);
        Activity records = openRecords(R.id.tv_commission_list);
        waitFor(records, "佣金清单");
        // The month field also opens a date picker; picking today selects the current month,
        // checked as the yyyy-MM prefix of day(0).
        chooseDate(records, R.id.commission_date_tv, 0);
        click(records, R.id.day_commission_search_btn);
        waitFor(records, "comma");
        assertShows(records, "洗码优惠：10.00", "首存优惠：50.00", "其他优惠：30.00", day(0).substring(0, 7), "200.00");
    }

    @Test
    public void commissionRecordsNeedAMonth() throws Exception {
        agent(backend);
        Activity records = openRecords(R.id.tv_commission_list);
        click(records, R.id.day_commission_search_btn);
        // With no month chosen, the search is refused with a toast.
        waitForToast("请选择月份");
    }

    /**
     * The spinner's adapter stays null until the proposal types load, so the test waits for it
     * before picking the position.
     */
    private static void chooseType(Activity records, int position) {
        MySpinner types = records.findViewById(R.id.spinner_withdrawal_type);
        waitUntil("the proposal types", () -> types.getAdapter() != null);
        pick(types, position);
    }

    /**
     * Same wait as chooseType, for the game-platform spinner.
     */
    private static void choosePlatform(Activity records, int position) {
        MySpinner platforms = records.findViewById(R.id.spinner_game_platform);
        waitUntil("the game platforms", () -> platforms.getAdapter() != null);
        pick(platforms, position);
    }
}
