/*
 * Stand-in for the part of the app's API server that serves the agent centre: the agent's records
 * (quota changes, its members' proposals, win/loss by platform and in real time, members, monthly
 * and daily commission), the agent's withdrawal and security question, its profile and its
 * promotion links. An agent is a User whose role is "AGENT"; its members are the users whose
 * User.data "agent" names it (as in the mine tab's v1/agent/personalCenter).
 *
 * The agent's two accounts are User.data "slotCredit" (slot commission, withdrawal type "1") and
 * User.credit (other commission, type "2"). Every change of them is a quota record, kind
 * "agentCredit" in the agent's record lists (RecordApis). What the members did is read from their
 * own record lists: deposits (depositOrder, cashin, onlinePay), withdrawals (withdraw), coupons and
 * concessions, xima, and bets ("bet": platform, bettotal and, when settled, "profit" = the member's
 * win, negative for a loss).
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import static backend.HomeApis.map;

public final class AgentApis {

    /** The agent's share of what the house kept from its members, paid as day commission. */
    static final double COMMISSION_RATE = 0.3;
    /** Withdrawal types: code, name, the account it draws on (null: User.credit). */
    static final String[][] ACCOUNTS = {{"1", "老虎机佣金", "slotCredit"}, {"2", "其他佣金", null}};
    /** Offline proposal types: code, name, the member record kinds it covers. */
    static final String[][] PROPOSALS = {{"1", "存款", "depositOrder,cashin,onlinePay"}, {"2", "提款", "withdraw"},
            {"3", "优惠", "coupon,concession"}};

    private static final AtomicLong SERIAL = new AtomicLong(500000);

    private AgentApis() {
    }

    static void register(BackendStandIn backend) {
        // 0: quota records, the changes of the agent's two accounts.
        backend.apis.put("v1/agent/commissionCreditLog", call -> {
            BackendStandIn.User agent = agent(call);
            Date[] range = range(call, "startTime", "endTime");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : RecordApis.records(agent, "agentCredit")) {
                if (within(row, range)) {
                    rows.add(row);
                }
            }
            return page(call, newestFirst(rows));
        });
        // 1: the members' proposals of one type.
        backend.apis.put("v1/agent/initUnderLineProposal", call -> {
            agent(call);
            List<Map<String, Object>> types = new ArrayList<>();
            for (String[] type : PROPOSALS) {
                types.add(map("code", type[0], "value", type[1]));
            }
            return map("typeList", types);
        });
        backend.apis.put("v1/agent/underLineProposal", call -> {
            BackendStandIn.User agent = agent(call);
            Date[] range = range(call, "startTime", "endTime");
            String[] type = null;
            for (String[] each : PROPOSALS) {
                if (each[0].equals(call.str("mehCode"))) {
                    type = each;
                }
            }
            if (type == null) {
                throw new BackendStandIn.ApiError("请选择提案类型");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            double money = 0, gifts = 0;
            for (BackendStandIn.User member : members(backend, agent, call.str("loginName"))) {
                for (String kind : type[2].split(",")) {
                    for (Map<String, Object> record : copy(RecordApis.records(member, kind))) {
                        if (within(record, range)) {
                            double amount = number(record, kind.equals("onlinePay") ? "money" : "amount");
                            double gift = number(record, "gifTamount");
                            rows.add(map("loginname", member.loginname, "tempCreateTime", time(record), "money", amount,
                                    "giftAmount", gift, "typeName", type[1]));
                            money += amount;
                            gifts += gift;
                        }
                    }
                }
            }
            Map<String, Object> reply = page(call, newestFirst(rows));
            statics(reply, money, gifts, 0);
            return reply;
        });
        // 2 and 3: the members' bets, one row a bet (platform) or a member and platform (real time).
        backend.apis.put("v1/agent/initPlatformWinLose", call -> platforms(backend, call));
        backend.apis.put("v1/agent/queryRTLWP", call -> platforms(backend, call));
        backend.apis.put("v1/agent/platformWinLose", call -> {
            String agent = agent(call).loginname;
            List<Map<String, Object>> rows = new ArrayList<>();
            double bets = 0, profit = 0;
            for (Map<String, Object> bet : bets(backend, call)) {
                rows.add(map("pno", bet.get("pno"), "agent", agent, "flag", 2, "platform", bet.get("platform"),
                        "type", 0, "loginname", bet.get("loginname"), "remark", "", "proposer", bet.get("loginname"),
                        "amount", number(bet, "profit"), "bettotal", number(bet, "bettotal"), "tempCreateTime", time(bet)));
                bets += number(bet, "bettotal");
                profit += number(bet, "profit");
            }
            // statics1 is the total won or lost, statics2 the total bet (the order the screen shows them in).
            Map<String, Object> reply = page(call, newestFirst(rows));
            statics(reply, profit, bets, 0);
            return reply;
        });
        backend.apis.put("v1/agent/queryRTLWList", call -> {
            Map<String, Map<String, Object>> sums = new TreeMap<>();
            double bets = 0, profit = 0;
            for (Map<String, Object> bet : bets(backend, call)) {
                String key = bet.get("loginname") + "\u0000" + bet.get("platform");
                Map<String, Object> sum = sums.computeIfAbsent(key, k -> map("loginname", bet.get("loginname"),
                        "platform", bet.get("platform"), "bet", 0.0, "profit", 0.0, "tempStarttime", time(bet),
                        "tempEndtime", time(bet)));
                sum.put("bet", round(number(sum, "bet") + number(bet, "bettotal")));
                sum.put("profit", round(number(sum, "profit") + number(bet, "profit")));
                if (time(bet).compareTo((String) sum.get("tempStarttime")) < 0) {
                    sum.put("tempStarttime", time(bet));
                }
                if (time(bet).compareTo((String) sum.get("tempEndtime")) > 0) {
                    sum.put("tempEndtime", time(bet));
                }
                bets += number(bet, "bettotal");
                profit += number(bet, "profit");
            }
            Map<String, Object> reply = page(call, new ArrayList<>(sums.values()));
            statics(reply, profit, bets, 0);
            return reply;
        });
        // 4: the members who registered in the date range.
        backend.apis.put("v1/agent/offLineMemberList", call -> {
            BackendStandIn.User agent = agent(call);
            Date[] range = range(call, "startTime", "endTime");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (BackendStandIn.User member : members(backend, agent, "")) {
                Date joined = day(member.createtime);
                if (joined != null && !joined.before(range[0]) && !joined.after(range[1])) {
                    rows.add(map("loginname", member.loginname, "flag", AccountApis.isLocked(member) ? 1 : 0,
                            "credit", member.credit, "howToKnow", member.data.getOrDefault("howToKnow",
                                    addresses(backend, agent).get(0)), "tempCreateTime", member.createtime));
                }
            }
            return page(call, newestFirst(rows));
        });
        // 5: a month's commission, one row a member: xima, first-deposit offers, the house's
        // win and other offers.
        backend.apis.put("v1/agent/queryCommissionrecords", call -> {
            BackendStandIn.User agent = agent(call);
            String month = call.str("year_month").trim();
            if (!month.matches("\\d{4}-\\d{2}")) {
                throw new BackendStandIn.ApiError("请选择月份");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            double xima = 0, deposit = 0, other = 0;
            for (BackendStandIn.User member : members(backend, agent, "")) {
                double[] sums = new double[4];
                boolean any = false;
                String[][] parts = {{"xima", "ximaAmount", "0"}, {"coupon", "gifTamount", "1"}, {"bet", "profit", "2"},
                        {"concession", "amount", "3"}};
                for (String[] part : parts) {
                    for (Map<String, Object> record : copy(RecordApis.records(member, part[0]))) {
                        if (time(record).startsWith(month)) {
                            sums[Integer.parseInt(part[2])] += part[0].equals("bet") ? -number(record, part[1])
                                    : number(record, part[1]);
                            any = true;
                        }
                    }
                }
                if (any) {
                    rows.add(map("yearmonth", month, "loginname", member.loginname, "ximaAmount", money(sums[0]),
                            "firstDepositAmount", money(sums[1]), "agAmount", money(sums[2]), "otherAmount", money(sums[3])));
                    xima += sums[0];
                    deposit += sums[1];
                    other += sums[3];
                }
            }
            Map<String, Object> reply = page(call, rows);
            reply.put("statics1", money(xima));
            reply.put("statics2", money(deposit));
            reply.put("statics3", money(other));
            return reply;
        });
        // 6: the day commission, one row a day and kind of platform (slot machines or the rest):
        // the house's win from the members, less their offers and xima, times the agent's rate.
        // Days before today are paid out (flag 1) the next morning.
        backend.apis.put("v1/agent/commissionReport", call -> {
            BackendStandIn.User agent = agent(call);
            Date[] range = range(call, "startTime", "endTime");
            Map<String, double[]> days = new TreeMap<>(Collections.reverseOrder());
            List<String> slots = new ArrayList<>();
            for (Catalogue.Platform plat : backend.catalogue.platforms) {
                slots.add(plat.code.toUpperCase());
            }
            for (BackendStandIn.User member : members(backend, agent, "")) {
                for (String kind : new String[]{"bet", "coupon", "xima"}) {
                    for (Map<String, Object> record : copy(RecordApis.records(member, kind))) {
                        if (!within(record, range)) {
                            continue;
                        }
                        boolean slot = kind.equals("bet") && slots.contains(String.valueOf(record.get("platform")).toUpperCase())
                                || kind.equals("xima") && "电子游艺".equals(record.get("ximaType"));
                        double[] sums = days.computeIfAbsent(time(record).substring(0, 10) + (slot ? " slotmachine" : " other"),
                                k -> new double[3]);
                        if (kind.equals("bet")) {
                            sums[0] -= number(record, "profit");
                        } else if (kind.equals("coupon")) {
                            sums[1] += number(record, "gifTamount");
                        } else {
                            sums[2] += number(record, "ximaAmount");
                        }
                    }
                }
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            for (Map.Entry<String, double[]> day : days.entrySet()) {
                String date = day.getKey().substring(0, 10);
                double[] sums = day.getValue();
                double amount = round(Math.max(0, sums[0] - sums[1] - sums[2]) * COMMISSION_RATE);
                boolean paid = date.compareTo(today) < 0;
                rows.add(map("id", map("tempCreateDate", date + " 00:00:00", "platform", day.getKey().substring(11)),
                        "profitall", round(sums[0]), "profitallStr", money(sums[0]), "couponfee", round(sums[1]),
                        "couponfeeStr", money(sums[1]), "ximafee", round(sums[2]), "ximafeeStr", money(sums[2]),
                        "amount", amount, "amountStr", money(amount), "flag", paid ? 1 : 0,
                        "tempExcuteTime", paid ? nextDay(date) + " 00:00:00" : "", "tempCreateDate", date));
                total += amount;
            }
            Map<String, Object> reply = page(call, rows);
            reply.put("statics1", round(total));
            reply.put("statics1Str", money(total));
            return reply;
        });

        // The agent's withdrawal: its bound cards' banks, the two accounts, the security questions.
        backend.apis.put("v1/agent/initAgentWithdrawal", call -> {
            BackendStandIn.User agent = agent(call);
            List<Map<String, Object>> banks = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<?, ?> card : cards(agent)) {
                String bank = String.valueOf(card.get("bankname"));
                if (!seen.contains(bank)) {
                    seen.add(bank);
                    banks.add(map("code", bank, "value", bank));
                }
            }
            List<Map<String, Object>> types = new ArrayList<>();
            for (String[] account : ACCOUNTS) {
                types.add(map("code", account[0], "value", account[1] + "（余额 " + money(balance(agent, account)) + "）"));
            }
            List<Map<String, Object>> secrets = new ArrayList<>();
            for (String[] secret : WalletApis.SECRETS) {
                secrets.add(map("code", secret[0], "value", secret[1]));
            }
            return map("bankList", banks, "typeList", types, "secretList", secrets);
        });
        backend.apis.put("v1/queryBankInfo", call -> {
            BackendStandIn.User user = call.user();
            for (Map<?, ?> card : cards(user)) {
                if (call.str("bankName").equals(card.get("bankname"))) {
                    return map("bankNo", card.get("bankno"), "bankAddress", card.get("bankaddress"), "flag", "1");
                }
            }
            throw new BackendStandIn.ApiError("未绑定该银行的银行卡");
        });
        backend.apis.put("v1/agent/agentWithdrawal", call -> {
            BackendStandIn.User agent = agent(call);
            if (!agent.password.equals(call.str("password"))) {
                throw new BackendStandIn.ApiError("登录密码错误");
            }
            boolean bound = false;
            for (Map<?, ?> card : cards(agent)) {
                bound |= call.str("accountNo").equals(card.get("bankno")) && call.str("bankCode").equals(card.get("bankname"));
            }
            if (!bound) {
                throw new BackendStandIn.ApiError("收款银行卡未绑定");
            }
            String[] account = null;
            for (String[] each : ACCOUNTS) {
                if (each[0].equals(call.str("type"))) {
                    account = each;
                }
            }
            if (account == null) {
                throw new BackendStandIn.ApiError("请选择提款类型");
            }
            double amount = WalletApis.amount(call.str("amount"));
            synchronized (agent) {
                double before = balance(agent, account);
                if (amount > before) {
                    throw new BackendStandIn.ApiError(account[1] + "余额不足");
                }
                credit(agent, account, -amount, "提款", "提款至" + call.str("bankCode"));
                RecordApis.withdrawal(agent, amount, RecordApis.WAITING);
            }
            return null;
        });
        backend.apis.put("v1/agent/bindQuestion", call -> {
            BackendStandIn.User agent = agent(call);
            if (!agent.password.equals(call.str("password"))) {
                throw new BackendStandIn.ApiError("登录密码错误");
            }
            String question = null;
            for (String[] secret : WalletApis.SECRETS) {
                if (secret[0].equals(call.str("questionId"))) {
                    question = secret[1];
                }
            }
            if (question == null) {
                throw new BackendStandIn.ApiError("请选择密保问题");
            }
            if (call.str("answer").trim().isEmpty()) {
                throw new BackendStandIn.ApiError("请输入密保答案");
            }
            agent.data.put("securityQuestion", map("questionId", call.str("questionId"), "question", question,
                    "answer", call.str("answer").trim()));
            return null;
        });

        // The agent's profile: the birthday is set once; QQ and WeChat (microChannel) at will.
        backend.apis.put("v1/agent/modifyAgentInfo", call -> {
            BackendStandIn.User agent = agent(call);
            String qq = call.str("qq").trim();
            if (!qq.isEmpty() && !qq.matches("[1-9]\\d{4,10}")) {
                throw new BackendStandIn.ApiError("QQ号码格式不正确");
            }
            Date birthday = day(call.str("birthday"));
            if (birthday != null && agent.data.getOrDefault("birthday", "").toString().isEmpty()) {
                if (birthday.after(new Date())) {
                    throw new BackendStandIn.ApiError("出生日期不能晚于今天");
                }
                agent.data.put("birthday", new SimpleDateFormat("yyyy-MM-dd").format(birthday));
            }
            agent.data.put("qq", qq);
            agent.data.put("wechat", call.str("microChannel").trim());
            return null;
        });
        backend.apis.put("v1/agent/spreadAddress", call -> map("addressList", addresses(backend, agent(call))));
    }

    // ---- helpers for tests and the other parts of the stand-in ------------------------------------

    /**
     * Changes one of the agent's accounts (withdrawal type "1" slot commission, "2" other commission)
     * by amount, as the operator paying a commission would, and writes the quota record.
     */
    public static Map<String, Object> credit(BackendStandIn.User agent, String type, double amount, String typeName,
                                             String remark) {
        for (String[] account : ACCOUNTS) {
            if (account[0].equals(type)) {
                return credit(agent, account, amount, typeName, remark);
            }
        }
        throw new IllegalArgumentException("no such account: " + type);
    }

    private static Map<String, Object> credit(BackendStandIn.User agent, String[] account, double amount, String typeName,
                                              String remark) {
        double before = balance(agent, account);
        double after = round(before + amount);
        if (account[2] == null) {
            agent.credit = after;
        } else {
            agent.data.put(account[2], after);
        }
        return RecordApis.add(agent, "agentCredit", map("id", "q" + SERIAL.incrementAndGet(), "loginname", agent.loginname,
                "type", account[0], "typeName", typeName, "credit", before, "newCredit", after, "remit", round(amount),
                "credit_str", money(before), "newCredit_str", money(after), "remit_str", money(amount), "remark", remark));
    }

    /** The agent's promotion links: its sign-up page on this server, for the site and the app. */
    static List<String> addresses(BackendStandIn backend, BackendStandIn.User agent) {
        List<String> links = new ArrayList<>();
        links.add(backend.baseUrl() + "register?agent=" + agent.loginname);
        links.add(backend.baseUrl() + "m/register?agent=" + agent.loginname);
        links.add(backend.baseUrl() + "app/download?agent=" + agent.loginname);
        return links;
    }

    // ---- the rest -----------------------------------------------------------------------------------

    private static BackendStandIn.User agent(BackendStandIn.Call call) throws BackendStandIn.ApiError {
        BackendStandIn.User user = call.user();
        if (!"AGENT".equals(user.role)) {
            throw new BackendStandIn.ApiError("您不是代理");
        }
        return user;
    }

    /** The agent's members, all or the one named (refused when it names none of them). */
    private static List<BackendStandIn.User> members(BackendStandIn backend, BackendStandIn.User agent, String name)
            throws BackendStandIn.ApiError {
        List<BackendStandIn.User> members = new ArrayList<>();
        for (BackendStandIn.User member : backend.users.values()) {
            if (agent.loginname.equals(member.data.get("agent"))
                    && (name.trim().isEmpty() || name.trim().equals(member.loginname))) {
                members.add(member);
            }
        }
        if (members.isEmpty() && !name.trim().isEmpty()) {
            throw new BackendStandIn.ApiError("会员账号" + name.trim() + "不是您的下线");
        }
        members.sort((a, b) -> a.loginname.compareTo(b.loginname));
        return members;
    }

    private static Map<String, Object> platforms(BackendStandIn backend, BackendStandIn.Call call)
            throws BackendStandIn.ApiError {
        agent(call);
        List<Map<String, Object>> types = new ArrayList<>();
        types.add(map("code", "", "value", "全部平台"));
        for (List<Catalogue.Platform> group : allPlatforms(backend)) {
            for (Catalogue.Platform plat : group) {
                types.add(map("code", plat.code, "value", plat.name));
            }
        }
        return map("typeList", types);
    }

    private static List<List<Catalogue.Platform>> allPlatforms(BackendStandIn backend) {
        List<List<Catalogue.Platform>> groups = new ArrayList<>();
        groups.add(backend.catalogue.platforms);
        groups.add(backend.catalogue.realPlatforms);
        groups.add(backend.catalogue.fishPlatforms);
        groups.add(backend.catalogue.sportsPlatforms);
        return groups;
    }

    /** The members' bets that the win/loss request asks for, each with its member's name. */
    private static List<Map<String, Object>> bets(BackendStandIn backend, BackendStandIn.Call call)
            throws BackendStandIn.ApiError {
        BackendStandIn.User agent = agent(call);
        Date[] range = range(call, "startDate", "endDate");
        String platform = call.str("gamePlatformCode");
        List<Map<String, Object>> bets = new ArrayList<>();
        for (BackendStandIn.User member : members(backend, agent, call.str("loginName"))) {
            for (Map<String, Object> bet : copy(RecordApis.records(member, "bet"))) {
                if (within(bet, range) && (platform.isEmpty() || platform.equalsIgnoreCase(String.valueOf(bet.get("platform"))))) {
                    Map<String, Object> row = new LinkedHashMap<>(bet);
                    row.put("loginname", member.loginname);
                    bets.add(row);
                }
            }
        }
        return bets;
    }

    /** The request's date range: the start is required, an empty end is today, and start <= end. */
    private static Date[] range(BackendStandIn.Call call, String startKey, String endKey) throws BackendStandIn.ApiError {
        Date start = day(call.str(startKey));
        if (start == null) {
            throw new BackendStandIn.ApiError("请选择起始时间");
        }
        Date end = call.str(endKey).trim().isEmpty() ? day(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                : day(call.str(endKey));
        if (end == null) {
            throw new BackendStandIn.ApiError("截止时间格式错误");
        }
        if (start.after(end)) {
            throw new BackendStandIn.ApiError("起始时间不能大于截止时间");
        }
        return new Date[]{start, end};
    }

    private static boolean within(Map<String, Object> record, Date[] range) {
        Date when = day(time(record));
        return when != null && !when.before(range[0]) && !when.after(range[1]);
    }

    private static String time(Map<String, Object> record) {
        Object time = record.get("tempCreateTime");
        return time == null ? "" : time.toString();
    }

    /** The day of "yyyy-M-d" or "yyyy-MM-dd HH:mm:ss"; null when empty or not a date. */
    private static Date day(String text) {
        if (text == null || !text.trim().matches("\\d{4}-\\d{1,2}-\\d{1,2}( .*)?")) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            return format.parse(text.trim().split(" ")[0]);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String nextDay(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day(date));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> live) {
        synchronized (live) {
            return new ArrayList<>(live);
        }
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> time(b).compareTo(time(a)));
        return sorted;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<?, ?>> cards(BackendStandIn.User user) {
        Object cards = user.data.get("bankCards");
        if (!(cards instanceof List)) {
            return new ArrayList<>();
        }
        synchronized (cards) {
            return new ArrayList<>((List<Map<?, ?>>) cards);
        }
    }

    private static double balance(BackendStandIn.User agent, String[] account) {
        return account[2] == null ? agent.credit : MineApis.number(agent, account[2]);
    }

    private static double number(Map<String, Object> record, String key) {
        Object value = record.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    private static void statics(Map<String, Object> reply, double statics1, double statics2, double statics3) {
        reply.put("statics1", round(statics1));
        reply.put("statics1Str", money(statics1));
        reply.put("statics2", round(statics2));
        reply.put("statics2Str", money(statics2));
        reply.put("statics3", round(statics3));
        reply.put("statics3Str", money(statics3));
    }

    /** One page of rows, as the request's pageIndex (1-based) and pageSize ask. */
    private static Map<String, Object> page(BackendStandIn.Call call, List<Map<String, Object>> rows)
            throws BackendStandIn.ApiError {
        int size, index;
        try {
            size = call.str("pageSize").isEmpty() ? 20 : Integer.parseInt(call.str("pageSize"));
            index = call.str("pageIndex").isEmpty() ? 1 : Integer.parseInt(call.str("pageIndex"));
        } catch (NumberFormatException e) {
            throw new BackendStandIn.ApiError("页码错误");
        }
        if (size < 1 || index < 1) {
            throw new BackendStandIn.ApiError("页码错误");
        }
        int from = Math.min(rows.size(), (index - 1) * size);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("pageNumber", index);
        reply.put("totalPages", (rows.size() + size - 1) / size);
        reply.put("size", size);
        reply.put("totalRecords", rows.size());
        reply.put("numberOfRecordsShown", Math.min(rows.size(), from + size) - from);
        reply.put("pageContents", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return reply;
    }

    private static double round(double amount) {
        return WalletApis.round(amount);
    }

    private static String money(double amount) {
        return WalletApis.money(amount);
    }
}
