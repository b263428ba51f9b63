/*
 * Stand-in for the part of the app's API server that serves the record lists and the bet-quota query.
 *
 * Records are per user: each kind is a list in User.data under "records.<kind>", oldest first, and
 * the lists are served newest first, one page at a time. The other parts of the stand-in (a
 * deposit, a transfer, a withdrawal, a claim, a bet) append to them through the helpers below, so
 * what a user did shows in the record screens. Kinds and the endpoints that serve them:
 *   depositOrder  v1/getDepositOrderRecords   cashin     v1/getCashinRecords
 *   coupon        v1/getCouponRecords         withdraw   v1/getWithdrawRecords
 *   transfer      v1/getTransferRecords       concession v1/getConcessionRecords
 *   point         v1/getPointRecords          onlinePay  v1/getOnlinePayRecords
 *   xima          v1/getXimaRecords           friend     v1/getFriendRecords (by friendtype)
 *   bet           v1/getBetRecords (by date range and platform), platforms from v1/getBetPlatInfo
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import static backend.HomeApis.map;

public final class RecordApis {

    /** A record's flag: 0 waiting, 2 done (shown in green), -1 cancelled. */
    public static final int WAITING = 0;
    public static final int DONE = 2;
    public static final int CANCELLED = -1;

    private static final AtomicLong SERIAL = new AtomicLong(100000);

    private RecordApis() {
    }

    static void register(BackendStandIn backend) {
        pagedList(backend, "v1/getDepositOrderRecords", "depositOrder");
        pagedList(backend, "v1/getCouponRecords", "coupon");
        pagedList(backend, "v1/getTransferRecords", "transfer");
        pagedList(backend, "v1/getPointRecords", "point");
        pagedList(backend, "v1/getCashinRecords", "cashin");
        pagedList(backend, "v1/getWithdrawRecords", "withdraw");
        pagedList(backend, "v1/getConcessionRecords", "concession");
        pagedList(backend, "v1/getOnlinePayRecords", "onlinePay");
        pagedList(backend, "v1/getXimaRecords", "xima");
        backend.apis.put("v1/getFriendRecords", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : newestFirst(call.user(), "friend")) {
                if (String.valueOf(row.get("friendtype")).equals(call.str("friendtype"))) {
                    rows.add(row);
                }
            }
            return page(call, rows, 0);
        });
        backend.apis.put("v1/getBetPlatInfo", call -> {
            call.user();
            List<Map<String, Object>> plats = new ArrayList<>();
            plats.add(map("plat_key", "全部平台", "plat_value", ""));
            WalletApis.platforms(backend).forEach((code, name) -> plats.add(map("plat_key", name, "plat_value", code)));
            return plats;
        });
        backend.apis.put("v1/getBetRecords", call -> {
            BackendStandIn.User user = call.user();
            Date start = day(call.str("start"));
            Date end = day(call.str("end"));
            if (start == null || end == null) {
                throw new BackendStandIn.ApiError("请选择查询时间");
            }
            if (start.after(end)) {
                throw new BackendStandIn.ApiError("起始时间不能大于截止时间");
            }
            String game = call.str("game");
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> row : newestFirst(user, "bet")) {
                Date when = day(String.valueOf(row.get("tempCreateTime")));
                if ((game.isEmpty() || game.equalsIgnoreCase(String.valueOf(row.get("platform"))))
                        && when != null && !when.before(start) && !when.after(end)) {
                    rows.add(row);
                    total += ((Number) row.get("bettotal")).doubleValue();
                }
            }
            Map<String, Object> reply = page(call, rows, total);
            reply.put("statics1Str", money(total));
            return reply;
        });
    }

    // ---- helpers for the other parts of the stand-in -------------------------------------------

    /**
     * Appends a record of the given kind to the user's list and returns it. Fills in what every
     * record carries when the map lacks it: loginname and tempCreateTime/createTime (now).
     */
    public static Map<String, Object> add(BackendStandIn.User user, String kind, Map<String, Object> record) {
        String now = AccountApis.now();
        record.putIfAbsent("loginname", user.loginname);
        record.putIfAbsent("tempCreateTime", now);
        record.putIfAbsent("createTime", record.get("tempCreateTime"));
        records(user, kind).add(record);
        return record;
    }

    /** The user's records of one kind, oldest first (the live list). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> records(BackendStandIn.User user, String kind) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("records." + kind,
                k -> Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
    }

    /** The sum of one field of the user's records of a kind made in a day or month ("yyyy-MM-dd", "yyyy-MM"). */
    static double sum(BackendStandIn.User user, String kind, String field, String dayOrMonth) {
        double sum = 0;
        for (Map<String, Object> record : new ArrayList<>(records(user, kind))) {
            Object value = record.get(field);
            if (String.valueOf(record.get("tempCreateTime")).startsWith(dayOrMonth) && value instanceof Number) {
                sum += ((Number) value).doubleValue();
            }
        }
        return sum;
    }

    /** A bank deposit order (category 0), e.g. made from the deposit screen. */
    public static Map<String, Object> depositOrder(BackendStandIn.User user, String bankname, double amount, int flag) {
        return add(user, "depositOrder", map("depositId", serial("d"), "bankname", bankname, "amount", amount,
                "flag", flag, "statusString", flagString(flag)));
    }

    /** A deposit credited by the operator (category 5, 人工存款). */
    public static Map<String, Object> cashin(BackendStandIn.User user, double amount, int flag) {
        return add(user, "cashin", map("pno", serial("c"), "amount", amount, "flag", flag, "flagString", flagString(flag)));
    }

    /** An online payment (category 8). */
    public static Map<String, Object> onlinePay(BackendStandIn.User user, double amount, int flag) {
        return add(user, "onlinePay", map("billno", serial("o"), "money", amount, "flag", flag, "flagString", flagString(flag)));
    }

    /** A withdrawal (category 6). */
    public static Map<String, Object> withdrawal(BackendStandIn.User user, double amount, int flag) {
        return add(user, "withdraw", map("pno", serial("w"), "amount", amount, "flag", flag, "flagString", flagString(flag)));
    }

    /** A transfer between the main wallet (WalletApis.MAIN) and a game platform, by their codes (category 3). */
    public static Map<String, Object> transfer(BackendStandIn.User user, String source, String target, double amount) {
        return add(user, "transfer", map("id", serial("t"), "source", source, "target", target, "remit", amount,
                "flag", DONE, "remark", "转账成功"));
    }

    /** Points earned (positive) or spent (negative), with what for (category 4). */
    public static Map<String, Object> points(BackendStandIn.User user, int points, String type) {
        return add(user, "point", map("points", points, "type", type, "createday", AccountApis.now()));
    }

    /** A deposit coupon used (category 1): the deposit, the gift, the bet multiple and the code. */
    public static Map<String, Object> coupon(BackendStandIn.User user, String typeString, double depositAmount,
                                             double giftAmount, String betMultiples, String shippingCode) {
        return add(user, "coupon", map("pno", serial("y"), "typeString", typeString, "amount", depositAmount,
                "gifTamount", giftAmount, "betMultiples", betMultiples, "shippingCode", shippingCode));
    }

    /** A concession (bonus) paid (category 7), e.g. a claimed gift. */
    public static Map<String, Object> concession(BackendStandIn.User user, String typeString, double amount, String remark) {
        return add(user, "concession", map("pno", serial("p"), "typeString", typeString, "amount", amount,
                "amount_str", money(amount), "remark", remark));
    }

    /** A xima (rebate) settlement (category 9); rate in percent. */
    public static Map<String, Object> xima(BackendStandIn.User user, String ximaType, double rate, double validAmount,
                                           String ximaStatus, String statisticsTimeRange) {
        return add(user, "xima", map("pno", serial("x"), "ximaType", ximaType, "rate", rate, "validAmount", validAmount,
                "ximaAmount", round(validAmount * rate / 100), "ximaStatus", ximaStatus,
                "statisticsTimeRange", statisticsTimeRange));
    }

    /** A bet on a game platform (by its code), for the bet-quota query. */
    public static Map<String, Object> bet(BackendStandIn.User user, String platform, double amount) {
        return add(user, "bet", map("pno", serial("b"), "platform", platform, "bettotal", amount, "bettotalStr", money(amount)));
    }

    /** A friend record: friendtype "0" a friend registered, "1" a friend bonus in, "2" a bonus paid out. */
    public static Map<String, Object> friend(BackendStandIn.User user, String friendtype, String downlineuser,
                                             double money, String type) {
        return add(user, "friend", map("friendtype", friendtype, "toplineuser", user.loginname,
                "downlineuser", downlineuser, "money", money, "type", type));
    }

    static String flagString(int flag) {
        return flag == DONE ? "成功" : flag == CANCELLED ? "已取消" : "审核中";
    }

    // ---- paging -------------------------------------------------------------------------------

    private static void pagedList(BackendStandIn backend, String path, String kind) {
        backend.apis.put(path, call -> page(call, newestFirst(call.user(), kind), 0));
    }

    private static List<Map<String, Object>> newestFirst(BackendStandIn.User user, String kind) {
        List<Map<String, Object>> rows;
        List<Map<String, Object>> live = records(user, kind);
        synchronized (live) {
            rows = new ArrayList<>(live);
        }
        Collections.reverse(rows);
        return rows;
    }

    /** One page of rows, as the request's pageIndex (1-based) and pageSize ask. */
    private static Map<String, Object> page(BackendStandIn.Call call, List<Map<String, Object>> rows, double total)
            throws BackendStandIn.ApiError {
        int size = intOf(call, "pageSize", 20);
        int index = intOf(call, "pageIndex", 1);
        if (size < 1 || index < 1) {
            throw new BackendStandIn.ApiError("页码错误");
        }
        int totalPages = (rows.size() + size - 1) / size;
        int from = Math.min(rows.size(), (index - 1) * size);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("pageNumber", index);
        reply.put("totalPages", totalPages);
        reply.put("size", size);
        reply.put("totalRecords", rows.size());
        reply.put("numberOfRecordsShown", Math.min(rows.size(), from + size) - from);
        reply.put("statics1", total);
        reply.put("pageContents", rows.subList(from, Math.min(rows.size(), from + size)));
        return reply;
    }

    private static int intOf(BackendStandIn.Call call, String key, int otherwise) throws BackendStandIn.ApiError {
        String value = call.str(key);
        try {
            return value.isEmpty() ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new BackendStandIn.ApiError("页码错误");
        }
    }

    private static String serial(String prefix) {
        return prefix + SERIAL.incrementAndGet();
    }

    /** The day of "yyyy-M-d" or "yyyy-MM-dd HH:mm:ss"; null when empty or unreadable. */
    private static Date day(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text.trim().split(" ")[0]);
        } catch (ParseException e) {
            return null;
        }
    }

    private static double round(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
