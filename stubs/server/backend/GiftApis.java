/*
 * Stand-in for the part of the app's API server that serves the daily gifts: the daily check-in
 * (with its bonus balance and calendar), the slot-machine bonus, the friend gift bonus, the points
 * exchange, the Battle Dragon Gate, the deposit red packets, the gift registration (mall exchange)
 * and the activity box.
 *
 * Money: the main wallet is User.credit; game-platform balances are User.data "platBalances"
 * (platform code -> amount), as the wallet and self-help parts keep them. A member's points are
 * the sum of his point records (RecordApis "point"); his friend bonus is the sum of his friend
 * records (in: friendtype "1", paid out: "2"); his deposits are his cash-in and online-pay records.
 * Everything else of this part is User.data "gifts" (a State).
 * The operator's side (for tests and the run command): addSlotBonus hands out a slot-machine bonus;
 * state(user) gives the member's gift state, e.g. to date a Dragon Gate application back a day.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.HomeApis.map;

public final class GiftApis {

    /** What one check-in adds to the check-in balance, and the points it earns. */
    static final double SIGN_MONEY = 5;
    static final int SIGN_POINTS = 10;
    /** Points that one yuan costs in the points exchange. */
    static final int POINTS_PER_YUAN = 10;
    /** Dragon Gate grades: code, name, the valid bets a day needs, the reward. */
    static final Object[][] GRADES = {
            {"1", "青铜关（投注满1000）", 1000.0, 18.0},
            {"2", "白银关（投注满5000）", 5000.0, 58.0},
            {"3", "黄金关（投注满20000）", 20000.0, 188.0},
    };
    /** Deposit red packets: id, title, the deposits of the day they need, the amount. */
    static final Object[][] RED_PACKETS = {
            {1, "存款满100元红包", 100.0, 8.0},
            {2, "存款满500元红包", 500.0, 28.0},
            {3, "存款满2000元红包", 2000.0, 88.0},
    };
    /** Activity box thresholds (boxes 1-4) and what each box pays into the main wallet. */
    static final int[] BOX_VALUES = {20, 50, 70, 100};
    static final double[] BOX_AWARDS = {2, 5, 8, 18};
    /** The gift that members can register for. */
    static final String GIFT_ID = "1";
    static final String GIFT_END = "2027-01-31 23:59:59";
    static final String DAY = "yyyy-MM-dd";

    private static final AtomicInteger SERIAL = new AtomicInteger(1);

    /** One member's daily-gift state. */
    public static final class State {
        /** Days checked in, "yyyy-MM-dd". */
        public final Set<String> signedDays = new LinkedHashSet<>();
        public double signBalance;
        public final List<Map<String, Object>> slotBonuses = new ArrayList<>();
        public double dragonGateBalance;
        /** The grade applied for and the day of the application; null when none is open. */
        public String appliedGrade;
        public String appliedDay;
        public double redPacketBalance;
        /** Red packets received, "day#id". */
        public final Set<String> redPackets = new LinkedHashSet<>();
        /** The gift registration: name, address, number; null until registered. */
        public Map<String, Object> giftRegistration;
        /** Activity boxes opened, "day#box". */
        public final Set<String> boxesOpened = new LinkedHashSet<>();
        /** Days of the tasks the activity box counts: "task#day". */
        public final Set<String> tasksDone = new LinkedHashSet<>();
    }

    private GiftApis() {
    }

    static void register(BackendStandIn backend) {
        registerCheckIn(backend);
        registerSlotBonus(backend);
        registerFriendBonus(backend);
        registerPoints(backend);
        registerDragonGate(backend);
        registerRedPackets(backend);
        registerMallExchange(backend);
        registerActivityBox(backend);
    }

    // ---- operator side ----

    /** The member's daily-gift state. */
    public static State state(BackendStandIn.User user) {
        return (State) user.data.computeIfAbsent("gifts", k -> new State());
    }

    /** Hands the member a slot-machine bonus of a game platform (by its code), waiting to be received. */
    public static void addSlotBonus(BackendStandIn.User user, String platform, double amount) {
        State state = state(user);
        synchronized (state) {
            state.slotBonuses.add(map("id", SERIAL.getAndIncrement(), "platform", platform,
                    "distributeTime", AccountApis.now(), "status", "1", "amount", amount));
        }
    }

    /** The member's balance on a game platform. */
    public static double platformBalance(BackendStandIn.User user, String code) {
        Object balance = WalletApis.platBalances(user).get(code);
        return balance == null ? 0 : (Double) balance;
    }

    /** The member's points: the sum of his point records. */
    public static int points(BackendStandIn.User user) {
        int points = 0;
        for (Map<String, Object> record : RecordApis.records(user, "point")) {
            points += ((Number) record.get("points")).intValue();
        }
        return points;
    }

    // ---- the daily check-in ----

    private static void registerCheckIn(BackendStandIn backend) {
        backend.apis.put("v1/everyday/getSignInInfoV2", call -> {
            BackendStandIn.User user = call.user();
            State state = state(user);
            synchronized (state) {
                boolean signed = state.signedDays.contains(today());
                return map("mouth", today(), "day", daysThisMonth(state), "signFlag", signed ? "1" : "0",
                        "nextSignTimeL", String.valueOf(signed ? untilTomorrow() : 0),
                        "signMoney", WalletApis.money(SIGN_MONEY), "signBalance", WalletApis.money(state.signBalance),
                        "platList", platList(backend));
            }
        });
        backend.apis.put("v1/everyday/checkInV2", call -> {
            BackendStandIn.User user = call.user();
            State state = state(user);
            synchronized (state) {
                if (state.signedDays.contains(today())) {
                    throw new BackendStandIn.ApiError("今天已经签到过了，明天再来吧");
                }
                state.signedDays.add(today());
                state.signBalance = WalletApis.round(state.signBalance + SIGN_MONEY);
                RecordApis.points(user, SIGN_POINTS, "每日签到");
                int keep = 0;
                Calendar day = Calendar.getInstance();
                while (state.signedDays.contains(format(day.getTime()))) {
                    keep++;
                    day.add(Calendar.DAY_OF_MONTH, -1);
                }
                return map("msg", "签到成功，获得" + WalletApis.money(SIGN_MONEY) + "元签到奖励和" + SIGN_POINTS + "积分",
                        "signAmount", state.signBalance, "signAmountStr", WalletApis.money(state.signBalance),
                        "timeStr", today(), "keepSignTime", String.valueOf(keep),
                        "nextSignTimeL", String.valueOf(untilTomorrow()));
            }
        });
        backend.apis.put("v1/everyday/transferForPrizeMoney", call -> {
            BackendStandIn.User user = call.user();
            String code = platform(backend, call.str("plat_value"));
            double remit = WalletApis.amount(call.str("remit"));
            State state = state(user);
            synchronized (state) {
                if (remit > state.signBalance) {
                    throw new BackendStandIn.ApiError("签到余额不足");
                }
                state.signBalance = WalletApis.round(state.signBalance - remit);
                addToPlatform(user, code, remit);
                RecordApis.concession(user, "签到奖励", remit, "转入" + code);
            }
            return null;
        });
    }

    // ---- the slot-machine bonus ----

    private static void registerSlotBonus(BackendStandIn backend) {
        backend.apis.put("v1/everyday/querySMBBList", call -> {
            State state = state(call.user());
            synchronized (state) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> bonus : state.slotBonuses) {
                    list.add(new LinkedHashMap<>(bonus));
                }
                return map("bigBangList", list);
            }
        });
        backend.apis.put("v1/everyday/receiveSMBB", call -> {
            BackendStandIn.User user = call.user();
            State state = state(user);
            synchronized (state) {
                for (Map<String, Object> bonus : state.slotBonuses) {
                    if (String.valueOf(bonus.get("id")).equals(call.str("id"))) {
                        if (!"1".equals(bonus.get("status"))) {
                            throw new BackendStandIn.ApiError("该彩金已领取");
                        }
                        String code = platform(backend, String.valueOf(bonus.get("platform")));
                        double amount = (Double) bonus.get("amount");
                        bonus.put("status", "2");
                        addToPlatform(user, code, amount);
                        RecordApis.concession(user, code + "大爆炸", amount, "老虎机大爆炸彩金");
                        state.tasksDone.add("slot#" + today());
                        return null;
                    }
                }
            }
            throw new BackendStandIn.ApiError("没有这笔彩金");
        });
    }

    // ---- the friend gift bonus ----

    private static void registerFriendBonus(BackendStandIn backend) {
        backend.apis.put("v1/everyday/queryFriendBonus", call -> {
            BackendStandIn.User user = call.user();
            List<Map<String, Object>> platforms = new ArrayList<>();
            for (Catalogue.Platform plat : backend.catalogue.platforms) {
                platforms.add(map("value", plat.code));
            }
            return map("money", friendBonus(user), "url", backend.baseUrl() + "register?intr=" + user.loginname,
                    "platformList", platforms);
        });
        backend.apis.put("v1/everyday/transferFriendBonus", call -> {
            BackendStandIn.User user = call.user();
            String code = platform(backend, call.str("platform"));
            double amount = WalletApis.amount(call.str("amount"));
            synchronized (user) {
                if (amount > friendBonus(user)) {
                    throw new BackendStandIn.ApiError("好友礼金余额不足");
                }
                RecordApis.friend(user, "2", "", amount, "转入" + code);
                addToPlatform(user, code, amount);
            }
            return null;
        });
    }

    private static double friendBonus(BackendStandIn.User user) {
        double money = 0;
        for (Map<String, Object> record : RecordApis.records(user, "friend")) {
            double amount = ((Number) record.get("money")).doubleValue();
            if ("1".equals(record.get("friendtype"))) {
                money += amount;
            } else if ("2".equals(record.get("friendtype"))) {
                money -= amount;
            }
        }
        return WalletApis.round(money);
    }

    // ---- the points exchange ----

    private static void registerPoints(BackendStandIn backend) {
        backend.apis.put("v1/everyday/getIntegralAndRatio", call ->
                map("integral", String.valueOf(points(call.user())), "ratio", String.valueOf(POINTS_PER_YUAN)));
        backend.apis.put("v1/everyday/commitIntegralExchange", call -> {
            BackendStandIn.User user = call.user();
            double remit = WalletApis.amount(call.str("remit"));
            int cost = (int) Math.round(remit * POINTS_PER_YUAN);
            synchronized (user) {
                if (cost > points(user)) {
                    throw new BackendStandIn.ApiError("积分不足");
                }
                RecordApis.points(user, -cost, "积分兑换");
                user.credit = WalletApis.round(user.credit + remit);
            }
            state(user).tasksDone.add("points#" + today());
            return null;
        });
    }

    // ---- the Battle Dragon Gate ----

    private static void registerDragonGate(BackendStandIn backend) {
        backend.apis.put("v1/everyday/queryEmigratedBonus", call -> {
            State state = state(call.user());
            List<Map<String, Object>> grades = new ArrayList<>();
            for (Object[] grade : GRADES) {
                grades.add(map("code", grade[0], "value", grade[1]));
            }
            List<Map<String, Object>> platforms = new ArrayList<>();
            for (Catalogue.Platform plat : backend.catalogue.platforms) {
                platforms.add(map("value", plat.code + "账户"));
            }
            return map("money", state.dragonGateBalance, "gradeList", grades, "platformList", platforms);
        });
        backend.apis.put("v1/everyday/applyEmigratedBonus", call -> {
            State state = state(call.user());
            Object[] grade = grade(call.str("grade"));
            synchronized (state) {
                if (state.appliedGrade != null && today().equals(state.appliedDay)) {
                    throw new BackendStandIn.ApiError("今天已经报名了");
                }
                state.appliedGrade = (String) grade[0];
                state.appliedDay = today();
            }
            return null;
        });
        backend.apis.put("v1/everyday/receiveEmigratedBonus", call -> {
            BackendStandIn.User user = call.user();
            State state = state(user);
            synchronized (state) {
                if (state.appliedGrade == null) {
                    throw new BackendStandIn.ApiError("您还没有报名闯关");
                }
                if (today().equals(state.appliedDay)) {
                    throw new BackendStandIn.ApiError("今天报名的闯关，明天才能领取奖励");
                }
                Object[] grade = grade(state.appliedGrade);
                double bets = RecordApis.sum(user, "bet", "bettotal", state.appliedDay);
                state.appliedGrade = null;
                if (bets < (Double) grade[2]) {
                    throw new BackendStandIn.ApiError("闯关失败：有效投注" + WalletApis.money(bets) + "元，未达到" + grade[1]);
                }
                double reward = (Double) grade[3];
                state.dragonGateBalance = WalletApis.round(state.dragonGateBalance + reward);
                return "闯关成功，奖励" + WalletApis.money(reward) + "元已存入战龙门余额";
            }
        });
        backend.apis.put("v1/everyday/submitEmigratedBonus", call -> {
            BackendStandIn.User user = call.user();
            String code = platform(backend, call.str("platform"));
            double remit = WalletApis.amount(call.str("remit"));
            State state = state(user);
            synchronized (state) {
                if (remit > state.dragonGateBalance) {
                    throw new BackendStandIn.ApiError("战龙门余额不足");
                }
                state.dragonGateBalance = WalletApis.round(state.dragonGateBalance - remit);
                addToPlatform(user, code, remit);
                RecordApis.concession(user, "战龙门", remit, "转入" + code);
            }
            return null;
        });
    }

    private static Object[] grade(String code) throws BackendStandIn.ApiError {
        for (Object[] grade : GRADES) {
            if (grade[0].equals(code)) {
                return grade;
            }
        }
        throw new BackendStandIn.ApiError("请选择闯关等级");
    }

    // ---- the deposit red packets ----

    private static void registerRedPackets(BackendStandIn backend) {
        backend.apis.put("v1/everyday/queryHBSelect", call -> {
            State state = state(call.user());
            List<Map<String, Object>> types = new ArrayList<>();
            for (Object[] packet : RED_PACKETS) {
                types.add(map("id", packet[0], "title", packet[1]));
            }
            List<Map<String, Object>> platforms = new ArrayList<>();
            for (Catalogue.Platform plat : backend.catalogue.platforms) {
                platforms.add(map("code", plat.code, "value", plat.name));
            }
            return map("balance", WalletApis.money(state.redPacketBalance), "ensembleList", types, "platformList", platforms);
        });
        backend.apis.put("v1/everyday/receiveHB", call -> {
            BackendStandIn.User user = call.user();
            Object[] packet = null;
            for (Object[] p : RED_PACKETS) {
                if (String.valueOf(p[0]).equals(call.str("hbID"))) {
                    packet = p;
                }
            }
            if (packet == null) {
                throw new BackendStandIn.ApiError("请选择红包类型");
            }
            State state = state(user);
            synchronized (state) {
                if (state.redPackets.contains(today() + "#" + packet[0])) {
                    throw new BackendStandIn.ApiError("今天已领取过该红包");
                }
                double deposits = depositsToday(user);
                if (deposits < (Double) packet[2]) {
                    throw new BackendStandIn.ApiError("今日存款" + WalletApis.money(deposits) + "元，未达到领取条件");
                }
                state.redPackets.add(today() + "#" + packet[0]);
                state.redPacketBalance = WalletApis.round(state.redPacketBalance + (Double) packet[3]);
                state.tasksDone.add("redPacket#" + today());
                return map("balance", WalletApis.money(state.redPacketBalance));
            }
        });
        backend.apis.put("v1/everyday/submitHB", call -> {
            BackendStandIn.User user = call.user();
            // "platfrom" is the key the app sends (TransferRedPacketOutRequest).
            String code = platform(backend, call.str("platfrom"));
            double remit = WalletApis.amount(call.str("remit"));
            State state = state(user);
            synchronized (state) {
                if (remit > state.redPacketBalance) {
                    throw new BackendStandIn.ApiError("红包余额不足");
                }
                state.redPacketBalance = WalletApis.round(state.redPacketBalance - remit);
                addToPlatform(user, code, remit);
                RecordApis.concession(user, "存款红包", remit, "转入" + code);
                return map("balance", WalletApis.money(state.redPacketBalance));
            }
        });
    }

    /** The member's deposits credited today: cash-ins and online payments that went through. */
    private static double depositsToday(BackendStandIn.User user) {
        double total = 0;
        for (String kind : new String[]{"cashin", "onlinePay"}) {
            for (Map<String, Object> record : RecordApis.records(user, kind)) {
                Object amount = record.containsKey("amount") ? record.get("amount") : record.get("money");
                if (String.valueOf(record.get("tempCreateTime")).startsWith(today())
                        && Integer.valueOf(RecordApis.DONE).equals(record.get("flag"))) {
                    total += ((Number) amount).doubleValue();
                }
            }
        }
        return total;
    }

    // ---- the gift registration (mall exchange) ----

    private static void registerMallExchange(BackendStandIn backend) {
        backend.apis.put("v1/everyday/getExistGift", call -> {
            call.user();
            return map("id", GIFT_ID, "imageUrl", backend.baseUrl() + "img/gift_" + GIFT_ID + ".png", "endTime", GIFT_END,
                    "summary", "<b>新春好礼登记</b><br/>会员可登记领取新春礼盒一份，每人限领一次，礼品将按登记的地址寄出。");
        });
        backend.apis.put("v1/everyday/checkGiftReceive", call -> {
            State state = state(call.user());
            checkGift(state, call.str("giftId"));
            return null;
        });
        backend.apis.put("v1/everyday/applyGift", call -> {
            State state = state(call.user());
            synchronized (state) {
                checkGift(state, call.str("giftId"));
                if (call.str("name").isEmpty() || call.str("address").isEmpty() || !call.str("number").matches("1\\d{10}")) {
                    throw new BackendStandIn.ApiError("请填写收件人姓名、地址和手机号码");
                }
                state.giftRegistration = map("giftId", GIFT_ID, "name", call.str("name"), "address", call.str("address"),
                        "number", call.str("number"), "time", AccountApis.now());
            }
            return null;
        });
    }

    private static void checkGift(State state, String giftId) throws BackendStandIn.ApiError {
        if (!GIFT_ID.equals(giftId)) {
            throw new BackendStandIn.ApiError("礼品不存在");
        }
        if (state.giftRegistration != null) {
            throw new BackendStandIn.ApiError("您已登记过该礼品");
        }
    }

    // ---- the activity box ----

    private static void registerActivityBox(BackendStandIn backend) {
        backend.apis.put("v1/self/getVitalityExchange", call -> {
            State state = state(call.user());
            synchronized (state) {
                List<Map<String, Object>> tasks = new ArrayList<>();
                int total = 0;
                for (Object[] task : tasks(state)) {
                    boolean done = (Boolean) task[2];
                    tasks.add(map("name", task[0], "taskPlan", (done ? 1 : 0) + "/1", "score", String.valueOf(task[1]),
                            "isComplete", done ? "Y" : "N"));
                    total += done ? (Integer) task[1] : 0;
                }
                List<Integer> opened = new ArrayList<>();
                for (int box = 1; box <= BOX_VALUES.length; box++) {
                    if (state.boxesOpened.contains(today() + "#" + box)) {
                        opened.add(box);
                    }
                }
                return map("totalValue", total, "level", boxesReached(total), "levels", opened, "userActiveRecords", tasks);
            }
        });
        backend.apis.put("v1/self/drawActiveAward", call -> {
            BackendStandIn.User user = call.user();
            State state = state(user);
            int box;
            try {
                box = Integer.parseInt(call.str("level"));
            } catch (NumberFormatException e) {
                throw new BackendStandIn.ApiError("宝箱不存在");
            }
            synchronized (state) {
                int total = 0;
                for (Object[] task : tasks(state)) {
                    total += (Boolean) task[2] ? (Integer) task[1] : 0;
                }
                if (box < 1 || box > boxesReached(total)) {
                    throw new BackendStandIn.ApiError("活跃度不足，还不能领取这个宝箱");
                }
                if (!state.boxesOpened.add(today() + "#" + box)) {
                    throw new BackendStandIn.ApiError("这个宝箱今天已经领取过了");
                }
                double award = BOX_AWARDS[box - 1];
                user.credit = WalletApis.round(user.credit + award);
                RecordApis.concession(user, "活跃度宝箱", award, "第" + box + "个宝箱");
                return WalletApis.money(award) + "元";
            }
        });
    }

    /** Today's tasks: name, activity points, done. */
    private static Object[][] tasks(State state) {
        return new Object[][]{
                {"每日签到", 20, state.signedDays.contains(today())},
                {"积分兑换", 30, state.tasksDone.contains("points#" + today())},
                {"领取存款红包", 20, state.tasksDone.contains("redPacket#" + today())},
                {"领取老虎机大爆炸彩金", 30, state.tasksDone.contains("slot#" + today())},
        };
    }

    private static int boxesReached(int total) {
        int boxes = 0;
        for (int value : BOX_VALUES) {
            if (total >= value) {
                boxes++;
            }
        }
        return boxes;
    }

    // ---- shared ----

    /** The game platforms for the check-in: plat_key is shown, plat_value is sent. */
    private static List<Map<String, Object>> platList(BackendStandIn backend) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalogue.Platform plat : backend.catalogue.platforms) {
            list.add(map("plat_key", plat.name, "plat_value", plat.code));
        }
        return list;
    }

    /** A game platform's code, whatever its case; unknown or empty ones are refused. */
    private static String platform(BackendStandIn backend, String code) throws BackendStandIn.ApiError {
        for (Catalogue.Platform plat : backend.catalogue.platforms) {
            if (plat.code.equalsIgnoreCase(code.trim())) {
                return plat.code;
            }
        }
        throw new BackendStandIn.ApiError(code.trim().isEmpty() ? "请选择游戏平台" : "平台不存在：" + code);
    }

    private static void addToPlatform(BackendStandIn.User user, String code, double amount) {
        synchronized (user) {
            WalletApis.platBalances(user).put(code, WalletApis.round(platformBalance(user, code) + amount));
        }
    }

    private static List<String> daysThisMonth(State state) {
        String month = today().substring(0, 8);
        List<String> days = new ArrayList<>();
        for (String day : state.signedDays) {
            if (day.startsWith(month)) {
                days.add(day.substring(8));
            }
        }
        return days;
    }

    private static long untilTomorrow() {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return midnight.getTimeInMillis() - System.currentTimeMillis();
    }

    /** Today, "yyyy-MM-dd" (the key of the day-bound state). */
    public static String today() {
        return format(new Date());
    }

    private static String format(Date date) {
        return new SimpleDateFormat(DAY).format(date);
    }
}
