/*
 * Stand-in for the part of the app's API server that serves the self-help offers: xima (a rebate
 * on valid bets), the deposit bonus, the experience bonus with its SMS checks, promotion, bailout,
 * the birthday and monthly VIP gifts and the coupon area.
 *
 * Money: the main wallet is User.credit; game-platform balances are User.data "platBalances"
 * (platform code -> amount). Each member's offer state is User.data "selfHelp". The member's
 * birthday is User.data "birthday" ("yyyy-MM-dd"), added to v1/getUserInfo's answer.
 * Bets, bailout proposals and coupon codes come from the operator's side: addBet, addBailout,
 * issueDepositCoupon and issueRedPacket put them in. The bets are the member's "bet" records (RecordApis),
 * which the bet-quota query and the agent's screens read too; a claimed xima writes a xima record, a
 * bonus a coupon or concession record.
 * The SMS gateway is a host that is not rebuilt: sentSmsCode reads the code it "sent" to the
 * member, and receiveSms hands in a text the member sent to the service number.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static backend.HomeApis.map;

public final class SelfHelpApis {

    /** Member levels, lowest first; a member's levelCode is the index. */
    public static final String[] LEVELS = {"平民百姓", "秀才及第", "举人老爷", "金殿进士", "七品知县", "六品知州",
            "五品知府", "四品道台", "三品藩台", "二品抚台", "一品制台", "亲贵王公", "万乘之尊"};
    /** The total valid bets each level needs. */
    static final double[] LEVEL_BETS = {0, 10_000, 50_000, 100_000, 300_000, 600_000, 1_000_000, 2_000_000,
            5_000_000, 10_000_000, 20_000_000, 50_000_000, 100_000_000};
    /** Xima rates in percent by rate tier (see tier()), as the app's rule pages show them. */
    static final double[] SLOT_RATES = {0.6, 0.8, 1.0, 1.2, 1.4, 1.6, 1.8, 2.0};
    static final double[] REAL_RATES = {0.5, 0.6, 0.7, 0.8, 0.9, 1.0, 1.1, 1.2};
    static final double SPORT_RATE = 0.5;
    /** Gift amounts by rate tier: birthday, monthly free gift, weekly deposit feedback. */
    static final double[] BIRTHDAY_GIFT = {18, 58, 88, 188, 288, 588, 888, 1888};
    static final double[] FREE_GIFT = {0, 18, 38, 58, 88, 188, 288, 588};
    static final double[] DEPOSIT_FEEDBACK = {0, 8, 18, 28, 58, 88, 128, 288};
    static final int FREE_GIFT_ID = 1, BIRTHDAY_ID = 3, DEPOSIT_FEEDBACK_ID = 4;
    static final double EXPERIENCE_BONUS = 18, APP_DOWNLOAD_BONUS = 28;
    /** The number members text the reverse-SMS code to. */
    public static final String SERVICE_PHONE = "10690000188";
    /** Xima groups: live games (AG), sports (SB) and every slot platform of the catalogue ("slot"). */
    static final String REAL = "AG", SPORT = "SB", SLOT = "slot";
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** Deposit-bonus types: id, platform, titleId, aliasTitle, percent, bet multiples, limit. */
    static final Object[][] DEPOSIT_TYPES = {
            {1, "PT", "601", "PT首存50%", 0.5, 15, 1000.0},
            {2, "PT", "602", "PT再存20%", 0.2, 10, 500.0},
            {3, "MG", "603", "MG存送30%", 0.3, 12, 800.0},
            {4, "AG", "604", "真人存送10%", 0.1, 8, 288.0},
    };

    private static final Random RANDOM = new Random();

    /** One member's offer state. */
    static final class State {
        final List<Map<String, Object>> betRecords;
        final Map<String, String> lastXima = new HashMap<>();
        final List<Proposal> bailouts = new ArrayList<>();
        final Map<String, Coupon> coupons = new HashMap<>();
        final Map<Integer, String> giftsClaimed = new HashMap<>();
        final Set<String> experienceClaimed = new HashSet<>();
        final List<String[]> textsReceived = new ArrayList<>();
        String smsCode;
        long smsSentAt;
        String reverseCode;
        boolean phoneVerified;

        State(List<Map<String, Object>> betRecords) {
            this.betRecords = betRecords;
        }

        /** The member's bets, as their bet records read now. */
        List<Bet> bets() {
            List<Bet> bets = new ArrayList<>();
            synchronized (betRecords) {
                for (Map<String, Object> record : betRecords) {
                    bets.add(new Bet(record));
                }
            }
            return bets;
        }
    }

    /** One of the member's bet records; "rebated" marks the bets a xima was paid on. */
    static final class Bet {
        final Map<String, Object> record;
        final String platform;
        final double amount;
        final String time;
        final boolean rebated;

        Bet(Map<String, Object> record) {
            this.record = record;
            this.platform = String.valueOf(record.get("platform"));
            this.amount = ((Number) record.get("bettotal")).doubleValue();
            this.time = String.valueOf(record.get("tempCreateTime"));
            this.rebated = Boolean.TRUE.equals(record.get("rebated"));
        }
    }

    static final class Proposal {
        final String pno;
        final double promo;
        final String time;
        final String remark;
        String status = "0";

        Proposal(String pno, double promo, String time, String remark) {
            this.pno = pno;
            this.promo = promo;
            this.time = time;
            this.remark = remark;
        }
    }

    static final class Coupon {
        final boolean redPacket;
        final double percent;
        final double limitOrAmount;
        boolean used;

        Coupon(boolean redPacket, double percent, double limitOrAmount) {
            this.redPacket = redPacket;
            this.percent = percent;
            this.limitOrAmount = limitOrAmount;
        }
    }

    private SelfHelpApis() {
    }

    static void register(BackendStandIn backend) {
        registerUserInfoBirthday(backend);
        registerXima(backend);
        registerDeposit(backend);
        registerExperience(backend);
        registerPromotion(backend);
        registerBailout(backend);
        registerGifts(backend);
        registerCoupons(backend);
    }

    // ---- operator side and the SMS gateway (for tests and the run command) ----

    /** Adds a member as an operator would (AccountApis.addUser); returns it. */
    public static BackendStandIn.User addUser(BackendStandIn backend, String name, String password) {
        return AccountApis.addUser(backend, name, password);
    }

    /** A settled valid bet of the member on a game platform, as the game servers report it. */
    public static void addBet(BackendStandIn backend, BackendStandIn.User user, String platform, double amount) {
        if (group(backend, platform) == null) {
            throw new IllegalArgumentException("unknown platform " + platform);
        }
        RecordApis.bet(user, platform, amount);
    }

    /** A bailout proposal for the member's losses; returns its number. */
    public static String addBailout(BackendStandIn.User user, double promo, String remark) {
        State state = state(user);
        synchronized (state) {
            String pno = "LP" + (1000 + state.bailouts.size() + 1);
            state.bailouts.add(new Proposal(pno, promo, now(), remark));
            return pno;
        }
    }

    /** A deposit coupon: the bonus is percent of the amount moved, up to limitMoney. */
    public static void issueDepositCoupon(BackendStandIn.User user, String code, double percent, double limitMoney) {
        State state = state(user);
        synchronized (state) {
            state.coupons.put(code, new Coupon(false, percent, limitMoney));
        }
    }

    /** A red-packet coupon worth amount on the platform it is used for. */
    public static void issueRedPacket(BackendStandIn.User user, String code, double amount) {
        State state = state(user);
        synchronized (state) {
            state.coupons.put(code, new Coupon(true, 0, amount));
        }
    }

    /** The last code the SMS gateway sent to the member's phone, or null. */
    public static String sentSmsCode(BackendStandIn.User user) {
        State state = state(user);
        synchronized (state) {
            return state.smsCode;
        }
    }

    /** A text that arrived at the service number. */
    public static void receiveSms(BackendStandIn.User user, String fromPhone, String text) {
        State state = state(user);
        synchronized (state) {
            state.textsReceived.add(new String[]{fromPhone, text});
        }
    }

    /** The member's balance on a game platform. */
    public static double platformBalance(BackendStandIn.User user, String platform) {
        return balances(user).getOrDefault(platform, 0.0);
    }

    // ---- v1/getUserInfo: the birthday ----

    private static void registerUserInfoBirthday(BackendStandIn backend) {
        BackendStandIn.Api userInfo = backend.apis.get("v1/getUserInfo");
        backend.apis.put("v1/getUserInfo", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> info = (Map<String, Object>) userInfo.call(call);
            info.putIfAbsent("birthday", call.user().data.getOrDefault("birthday", ""));
            return info;
        });
    }

    // ---- xima ----

    private static void registerXima(BackendStandIn backend) {
        backend.apis.put("v1/self/queryXM", call -> {
            call.user();
            return map("platformList", List.of(map("code", REAL, "value", "AG真人", "order", 1),
                    map("code", SPORT, "value", "沙巴体育", "order", 2), map("code", SLOT, "value", "电子游艺", "order", 3)));
        });
        backend.apis.put("v1/self/getOnekeyXimaData", call -> {
            BackendStandIn.User user = call.user();
            State state = state(user);
            synchronized (state) {
                Map<String, Object> tigger = new LinkedHashMap<>();
                double total = 0;
                for (String group : new String[]{REAL, SPORT, SLOT}) {
                    double[] amounts = xima(backend, user, group, null, null);
                    String start = startTime(state, backend, group);
                    tigger.put(group, map("rate", rate(user, group), "validAmount", amounts[0], "ximaAmount", amounts[1],
                            "totalValidAmount", amounts[0], "totalXimaAmount", amounts[1],
                            "startTimeStr", start, "endTimeStr", now()));
                    total += amounts[1];
                }
                return map("totalXimaAmount", round(total), "tigger", tigger);
            }
        });
        backend.apis.put("v1/self/singleXM", call -> {
            BackendStandIn.User user = call.user();
            String group = call.str("platform");
            if (!group.equals(REAL) && !group.equals(SPORT) && !group.equals(SLOT)) {
                throw new BackendStandIn.ApiError("游戏平台不存在");
            }
            State state = state(user);
            synchronized (state) {
                double[] amounts = xima(backend, user, group, null, null);
                return map("startTime", startTime(state, backend, group), "endTime", now(), "validAmount", amounts[0],
                        "rate", rate(user, group), "ximaAmount", amounts[1]);
            }
        });
        backend.apis.put("v1/self/singleSlotXM", call -> {
            BackendStandIn.User user = call.user();
            State state = state(user);
            synchronized (state) {
                List<Map<String, Object>> rows = new ArrayList<>();
                double rate = rate(user, SLOT);
                for (Catalogue.Platform plat : backend.catalogue.platforms) {
                    double valid = 0;
                    String start = null;
                    for (Bet bet : state.bets()) {
                        if (!bet.rebated && bet.platform.equals(plat.code)) {
                            valid += bet.amount;
                            start = start == null ? bet.time : start;
                        }
                    }
                    rows.add(map("platfrom", plat.code, "startTimeStr", start != null ? start : startTime(state, backend, SLOT),
                            "endTimeStr", now(), "validAmount", round(valid), "rate", rate, "ximaAmount", round(valid * rate / 100)));
                }
                return rows;
            }
        });
        backend.apis.put("v1/self/execXM", call -> {
            BackendStandIn.User user = call.user();
            String group = call.str("platform");
            State state = state(user);
            synchronized (state) {
                double amount = rebate(backend, user, group, call.str("startTime"), call.str("endTime"));
                if (amount < 1) {
                    throw new BackendStandIn.ApiError("洗码金额不足1元，暂不能领取");
                }
                return map("message", "洗码执行成功，" + money(amount) + "元已派发到主账户");
            }
        });
        backend.apis.put("v1/self/execOneKeyXima", call -> {
            BackendStandIn.User user = call.user();
            State state = state(user);
            synchronized (state) {
                double total = 0;
                for (String group : new String[]{REAL, SPORT, SLOT}) {
                    if (xima(backend, user, group, null, null)[1] >= 1) {
                        total += rebate(backend, user, group, null, null);
                    }
                }
                if (total < 1) {
                    throw new BackendStandIn.ApiError("暂无可领取的洗码金额");
                }
                return null;
            }
        });
    }

    /** {valid bets, xima amount} of the member's unrebated bets of a group within [start, end]. */
    private static double[] xima(BackendStandIn backend, BackendStandIn.User user, String group, String start, String end) {
        double valid = 0;
        for (Bet bet : state(user).bets()) {
            if (!bet.rebated && group.equals(group(backend, bet.platform)) && within(bet.time, start, end)) {
                valid += bet.amount;
            }
        }
        return new double[]{round(valid), round(valid * rate(user, group) / 100)};
    }

    /** Pays the xima of a group into the main wallet, records it and marks its bets rebated; returns the amount. */
    private static double rebate(BackendStandIn backend, BackendStandIn.User user, String group, String start, String end) {
        State state = state(user);
        double[] amounts = xima(backend, user, group, start, end);
        double amount = amounts[1];
        if (amount >= 1) {
            RecordApis.xima(user, group.equals(REAL) ? "AG真人" : group.equals(SPORT) ? "沙巴体育" : "电子游艺", rate(user, group),
                    amounts[0], "已派发", startTime(state, backend, group) + "至" + now());
            for (Bet bet : state.bets()) {
                if (!bet.rebated && group.equals(group(backend, bet.platform)) && within(bet.time, start, end)) {
                    bet.record.put("rebated", true);
                }
            }
            state.lastXima.put(group, now());
            user.credit = round(user.credit + amount);
        }
        return amount;
    }

    private static boolean within(String time, String start, String end) {
        return (start == null || start.isEmpty() || time.compareTo(start) >= 0)
                && (end == null || end.isEmpty() || time.compareTo(end) <= 0);
    }

    /** Start of the xima period: the first unrebated bet, else the last xima, else today. */
    private static String startTime(State state, BackendStandIn backend, String group) {
        for (Bet bet : state.bets()) {
            if (!bet.rebated && group.equals(group(backend, bet.platform))) {
                return bet.time;
            }
        }
        String last = state.lastXima.get(group);
        return last != null ? last : new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + " 00:00:00";
    }

    /** The xima group of a game platform, or null for an unknown platform. */
    static String group(BackendStandIn backend, String platform) {
        if (REAL.equals(platform) || SPORT.equals(platform)) {
            return platform;
        }
        for (Catalogue.Platform plat : backend.catalogue.platforms) {
            if (plat.code.equals(platform)) {
                return SLOT;
            }
        }
        return null;
    }

    static double rate(BackendStandIn.User user, String group) {
        int tier = tier(levelIndex(user));
        return group.equals(REAL) ? REAL_RATES[tier] : group.equals(SPORT) ? SPORT_RATE : SLOT_RATES[tier];
    }

    static int levelIndex(BackendStandIn.User user) {
        for (int i = 0; i < LEVELS.length; i++) {
            if (LEVELS[i].equals(user.level)) {
                return i;
            }
        }
        return 0;
    }

    /** Rate tier of a level, as the app's xima page maps levels to rates. */
    static int tier(int level) {
        return level <= 0 ? 0 : level <= 3 ? 1 : level <= 6 ? 2 : level <= 8 ? 3 : Math.min(level - 5, 7);
    }

    // ---- deposit bonus ----

    private static void registerDeposit(BackendStandIn backend) {
        backend.apis.put("v1/self/queryDeposit", call -> {
            call.user();
            List<Map<String, Object>> types = new ArrayList<>();
            Set<String> withTypes = new HashSet<>();
            for (Object[] t : DEPOSIT_TYPES) {
                types.add(map("id", t[0], "platformId", t[1], "titleId", t[2], "aliasTitle", t[3], "percent", t[4],
                        "betMultiples", t[5], "limitMoney", t[6]));
                withTypes.add((String) t[1]);
            }
            List<Map<String, Object>> platforms = new ArrayList<>();
            for (Map<String, Object> plat : transferPlatforms(backend)) {
                if (withTypes.contains(plat.get("code"))) {
                    platforms.add(plat);
                }
            }
            return map("platformList", platforms, "typeList", types);
        });
        backend.apis.put("v1/self/saveDeposit", call -> {
            BackendStandIn.User user = call.user();
            Object[] type = null;
            for (Object[] t : DEPOSIT_TYPES) {
                if (String.valueOf(t[0]).equals(call.str("id"))) {
                    type = t;
                }
            }
            if (type == null || !type[1].equals(call.str("platform")) || !type[2].equals(call.str("youhuiType"))) {
                throw new BackendStandIn.ApiError("存送优惠类型不存在");
            }
            double remit = amount(call.str("remit"), "请输入正确的转账金额");
            double bonus = Math.min(remit * (double) type[4], (double) type[6]);
            moveIntoPlatform(user, (String) type[1], remit, bonus);
            RecordApis.coupon(user, (String) type[3], remit, bonus, String.valueOf(type[5]), "");
            return null;
        });
    }

    /** Moves remit from the main wallet to a platform and adds the bonus there. */
    private static void moveIntoPlatform(BackendStandIn.User user, String platform, double remit, double bonus) throws BackendStandIn.ApiError {
        synchronized (user) {
            if (remit > user.credit) {
                throw new BackendStandIn.ApiError("主账户余额不足");
            }
            user.credit = round(user.credit - remit);
            balances(user).merge(platform, round(remit + bonus), (a, b) -> round(a + b));
        }
    }

    // ---- experience bonus ----

    private static void registerExperience(BackendStandIn backend) {
        backend.apis.put("v1/self/haveSameInfo", call -> {
            BackendStandIn.User user = call.user();
            State state = state(user);
            synchronized (state) {
                if (state.experienceClaimed.contains(experienceKind(call.str("type")))) {
                    throw new BackendStandIn.ApiError("您已申请过该优惠");
                }
                if (user.phone.isEmpty()) {
                    throw new BackendStandIn.ApiError("请先绑定手机号码");
                }
                boolean shared = false;
                for (BackendStandIn.User other : backend.users.values()) {
                    if (other != user && (other.phone.equals(user.phone)
                            || !user.accountName.isEmpty() && other.accountName.equals(user.accountName))) {
                        shared = true;
                    }
                }
                state.phoneVerified = false;
                return map("verificationType", shared ? "smsReverse" : "sms");
            }
        });
        backend.apis.put("v1/self/getSmsValidateCode", call -> {
            BackendStandIn.User user = call.user();
            Integer sum = backend.captchas.remove(call.sid());
            if (sum == null || !String.valueOf(sum).equals(call.str("validateCode"))) {
                throw new BackendStandIn.ApiError("图片验证码错误");
            }
            State state = state(user);
            synchronized (state) {
                if (System.currentTimeMillis() - state.smsSentAt < 60_000) {
                    throw new BackendStandIn.ApiError("发送过于频繁，请60秒后再试");
                }
                state.smsCode = String.valueOf(100000 + RANDOM.nextInt(900000));
                state.smsSentAt = System.currentTimeMillis();
            }
            String phone = user.phone.length() > 4 ? user.phone.substring(0, user.phone.length() - 4) + "****" : user.phone;
            return map("message", "voice".equals(call.str("validateType")) ? "语音验证码已拨出，请注意接听" : "验证码已发送至" + phone);
        });
        backend.apis.put("v1/self/checkValidateCode", call -> {
            State state = state(call.user());
            synchronized (state) {
                if (state.smsCode == null) {
                    throw new BackendStandIn.ApiError("请先获取验证码");
                }
                if (!state.smsCode.equals(call.str("validateCode").trim())) {
                    throw new BackendStandIn.ApiError("验证码错误");
                }
                state.smsCode = null;
                state.phoneVerified = true;
                return null;
            }
        });
        backend.apis.put("v1/self/getPhoneAndCode", call -> {
            State state = state(call.user());
            synchronized (state) {
                state.reverseCode = String.valueOf(1000 + RANDOM.nextInt(9000));
                return map("code", state.reverseCode, "phone", SERVICE_PHONE);
            }
        });
        backend.apis.put("v1/self/checkPhoneCode", call -> {
            BackendStandIn.User user = call.user();
            State state = state(user);
            synchronized (state) {
                for (String[] text : state.textsReceived) {
                    if (state.reverseCode != null && text[0].equals(user.phone) && text[1].contains(state.reverseCode)) {
                        state.phoneVerified = true;
                        state.reverseCode = null;
                        return null;
                    }
                }
                throw new BackendStandIn.ApiError("尚未收到您的短信，请用绑定的手机发送验证码后再试");
            }
        });
        backend.apis.put("v1/self/getGamePlatFormList", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> plat : transferPlatforms(backend)) {
                list.add(map("plat_key", plat.get("value"), "plat_value", plat.get("code")));
            }
            return list;
        });
        backend.apis.put("v1/self/commitPT8Self", call -> claimExperience(backend, call, "experience", EXPERIENCE_BONUS));
        backend.apis.put("v1/self/getAppPreferentialM", call -> claimExperience(backend, call, "appDownload", APP_DOWNLOAD_BONUS));
    }

    private static String experienceKind(String type) {
        return "1".equals(type) ? "appDownload" : "experience";
    }

    private static Object claimExperience(BackendStandIn backend, BackendStandIn.Call call, String kind, double amount)
            throws BackendStandIn.ApiError {
        BackendStandIn.User user = call.user();
        State state = state(user);
        synchronized (state) {
            if (state.experienceClaimed.contains(kind)) {
                throw new BackendStandIn.ApiError("您已申请过该优惠");
            }
            if (!state.phoneVerified) {
                throw new BackendStandIn.ApiError("请先完成手机验证");
            }
            String platform = platform(backend, call.str("plat_value"));
            state.experienceClaimed.add(kind);
            state.phoneVerified = false;
            balances(user).merge(platform, amount, (a, b) -> round(a + b));
            RecordApis.concession(user, kind.equals("experience") ? "体验金" : "APP下载彩金", amount, "转入" + platform);
            return null;
        }
    }

    // ---- promotion ----

    private static void registerPromotion(BackendStandIn backend) {
        backend.apis.put("v1/self/querySelfPromotion", call -> {
            State state = state(call.user());
            synchronized (state) {
                Map<String, Double> byPlatform = new LinkedHashMap<>();
                for (Bet bet : state.bets()) {
                    byPlatform.merge(bet.platform, bet.amount, Double::sum);
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                double total = 0;
                for (Map.Entry<String, Double> e : byPlatform.entrySet()) {
                    rows.add(map("platform", e.getKey(), "bet", round(e.getValue())));
                    total += e.getValue();
                }
                if (!rows.isEmpty()) {
                    rows.add(map("platform", "合计", "bet", round(total)));
                }
                return map("promotionList", rows);
            }
        });
        backend.apis.put("v1/self/checkUpgrade", call -> {
            BackendStandIn.User user = call.user();
            State state = state(user);
            synchronized (state) {
                double total = 0;
                for (Bet bet : state.bets()) {
                    total += bet.amount;
                }
                int current = levelIndex(user);
                if (current == LEVELS.length - 1) {
                    throw new BackendStandIn.ApiError("您已是最高等级");
                }
                int target = current;
                while (target + 1 < LEVELS.length && LEVEL_BETS[target + 1] <= total) {
                    target++;
                }
                if (target == current) {
                    throw new BackendStandIn.ApiError("您的累计投注额为" + money(total) + "元，晋级" + LEVELS[current + 1]
                            + "需要" + money(LEVEL_BETS[current + 1]) + "元");
                }
                user.level = LEVELS[target];
                user.levelCode = String.valueOf(target);
                return null;
            }
        });
    }

    // ---- bailout ----

    private static void registerBailout(BackendStandIn backend) {
        backend.apis.put("v1/self/queryLPPlatform", call -> {
            call.user();
            return map("platformList", transferPlatforms(backend));
        });
        backend.apis.put("v1/self/queryLosePromo", call -> {
            State state = state(call.user());
            int pageIndex = Math.max(1, intOf(call.str("pageIndex"), 1));
            int pageSize = Math.max(1, intOf(call.str("pageSize"), 10));
            synchronized (state) {
                List<Map<String, Object>> page = new ArrayList<>();
                int count = state.bailouts.size();
                for (int i = (pageIndex - 1) * pageSize; i < Math.min(count, pageIndex * pageSize); i++) {
                    Proposal p = state.bailouts.get(count - 1 - i);
                    page.add(map("pno", p.pno, "promo", p.promo, "status", p.status, "tempCreateTime", p.time, "remark", p.remark));
                }
                return map("pageNumber", pageIndex, "size", pageSize, "totalPages", Math.max(1, (count + pageSize - 1) / pageSize),
                        "pageContents", page);
            }
        });
        backend.apis.put("v1/self/updateLosePromo", call -> {
            BackendStandIn.User user = call.user();
            State state = state(user);
            synchronized (state) {
                Proposal proposal = null;
                for (Proposal p : state.bailouts) {
                    if (p.pno.equals(call.str("pno"))) {
                        proposal = p;
                    }
                }
                if (proposal == null) {
                    throw new BackendStandIn.ApiError("提案不存在");
                }
                if (!proposal.status.equals("0")) {
                    throw new BackendStandIn.ApiError("该提案已处理");
                }
                String flag = call.str("proposalFlag");
                if (flag.equals("2")) {
                    // Claimed to the chosen platform, or to the main wallet when none is named.
                    if (call.str("platform").isEmpty()) {
                        synchronized (user) {
                            user.credit = round(user.credit + proposal.promo);
                        }
                    } else {
                        balances(user).merge(platform(backend, call.str("platform")), proposal.promo, (a, b) -> round(a + b));
                    }
                    proposal.status = "2";
                    RecordApis.concession(user, "救援金", proposal.promo, proposal.remark);
                } else if (flag.equals("-1")) {
                    proposal.status = "3";
                } else {
                    throw new BackendStandIn.ApiError("操作类型错误");
                }
                return null;
            }
        });
    }

    // ---- birthday gift, monthly VIP free gift, deposit feedback ----

    private static void registerGifts(BackendStandIn backend) {
        backend.apis.put("v1/win/checkActivityInfo", call -> {
            BackendStandIn.User user = call.user();
            int id = intOf(call.str("titleId"), 0);
            State state = state(user);
            synchronized (state) {
                double amount = giftAmount(user, id);
                List<Map<String, Object>> platforms = new ArrayList<>();
                for (Map<String, Object> plat : transferPlatforms(backend)) {
                    platforms.add(map("plat_key", plat.get("value"), "plat_value", plat.get("code")));
                }
                return map("id", id, "msg", giftRefusal(user, state, id), "amount", amount, "platformInfo", platforms);
            }
        });
        backend.apis.put("v1/win/applyActivity", call -> {
            BackendStandIn.User user = call.user();
            int id = intOf(call.str("id"), 0);
            State state = state(user);
            synchronized (state) {
                String refusal = giftRefusal(user, state, id);
                if (!refusal.isEmpty()) {
                    throw new BackendStandIn.ApiError(refusal);
                }
                String platform = platform(backend, call.str("platform"));
                state.giftsClaimed.put(id, period(id));
                balances(user).merge(platform, giftAmount(user, id), (a, b) -> round(a + b));
                RecordApis.concession(user, id == BIRTHDAY_ID ? "生日礼金" : id == FREE_GIFT_ID ? "VIP月度免费礼金" : "VIP每周存款回馈",
                        giftAmount(user, id), "转入" + platform);
                return null;
            }
        });
    }

    private static double giftAmount(BackendStandIn.User user, int id) throws BackendStandIn.ApiError {
        int tier = tier(levelIndex(user));
        switch (id) {
            case BIRTHDAY_ID:
                return BIRTHDAY_GIFT[tier];
            case FREE_GIFT_ID:
                return FREE_GIFT[tier];
            case DEPOSIT_FEEDBACK_ID:
                return DEPOSIT_FEEDBACK[tier];
            default:
                throw new BackendStandIn.ApiError("活动不存在");
        }
    }

    /** Why the member can't have gift id now, or "" when they can. */
    private static String giftRefusal(BackendStandIn.User user, State state, int id) {
        if (period(id).equals(state.giftsClaimed.get(id))) {
            return id == BIRTHDAY_ID ? "今年已领取" : id == FREE_GIFT_ID ? "本月已领取" : "本周已领取";
        }
        if (id == BIRTHDAY_ID) {
            String birthday = String.valueOf(user.data.getOrDefault("birthday", ""));
            if (birthday.length() < 7) {
                return "请先完善生日信息";
            }
            if (!birthday.substring(5, 7).equals(new SimpleDateFormat("MM").format(new java.util.Date()))) {
                return "生日当月才能申请生日礼金";
            }
        } else if (levelIndex(user) == 0) {
            return "VIP会员（" + LEVELS[1] + "及以上）才能申请";
        }
        return "";
    }

    /** The period a gift is given once in: the year, the month or the week. */
    private static String period(int id) {
        Calendar now = Calendar.getInstance();
        return id == BIRTHDAY_ID ? String.valueOf(now.get(Calendar.YEAR))
                : id == FREE_GIFT_ID ? new SimpleDateFormat("yyyy-MM").format(now.getTime())
                : now.get(Calendar.YEAR) + "-W" + now.get(Calendar.WEEK_OF_YEAR);
    }

    // ---- coupon area ----

    private static void registerCoupons(BackendStandIn backend) {
        backend.apis.put("v1/self/queryDepositYHJ", call -> {
            call.user();
            return map("platformList", transferPlatforms(backend));
        });
        backend.apis.put("v1/self/submitDepositYHJ", call -> {
            BackendStandIn.User user = call.user();
            String platform = platform(backend, call.str("type"));
            State state = state(user);
            synchronized (state) {
                Coupon coupon = coupon(state, call.str("code"), false);
                double remit = amount(call.str("remit"), "请输入正确的存送金额");
                double bonus = Math.min(remit * coupon.percent, coupon.limitOrAmount);
                moveIntoPlatform(user, platform, remit, bonus);
                coupon.used = true;
                RecordApis.coupon(user, "存送优惠券", remit, bonus, "", call.str("code").trim());
                return null;
            }
        });
        backend.apis.put("v1/self/queryDepositHBYHJ", call -> {
            call.user();
            return map("platformList", transferPlatforms(backend));
        });
        backend.apis.put("v1/self/submitDepositHBYHJ", call -> {
            BackendStandIn.User user = call.user();
            String platform = platform(backend, call.str("type"));
            State state = state(user);
            synchronized (state) {
                if (call.str("code").trim().isEmpty()) {
                    throw new BackendStandIn.ApiError("请输入红包优惠券代码");
                }
                Coupon coupon = coupon(state, call.str("code"), true);
                coupon.used = true;
                balances(user).merge(platform, coupon.limitOrAmount, (a, b) -> round(a + b));
                RecordApis.coupon(user, "红包优惠券", 0, coupon.limitOrAmount, "", call.str("code").trim());
                return null;
            }
        });
    }

    private static Coupon coupon(State state, String code, boolean redPacket) throws BackendStandIn.ApiError {
        Coupon coupon = state.coupons.get(code.trim());
        if (coupon == null || coupon.redPacket != redPacket) {
            throw new BackendStandIn.ApiError("优惠券代码无效");
        }
        if (coupon.used) {
            throw new BackendStandIn.ApiError("该优惠券已使用");
        }
        return coupon;
    }

    // ---- shared ----

    /** The game platforms money can be moved into: live, sports and the catalogue's slot platforms. */
    static List<Map<String, Object>> transferPlatforms(BackendStandIn backend) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map("code", REAL, "value", "AG真人", "order", 1));
        list.add(map("code", SPORT, "value", "沙巴体育", "order", 2));
        int order = 3;
        for (Catalogue.Platform plat : backend.catalogue.platforms) {
            list.add(map("code", plat.code, "value", plat.name, "order", order++));
        }
        return list;
    }

    /** A platform code the member names, checked against the transfer platforms. */
    private static String platform(BackendStandIn backend, String code) throws BackendStandIn.ApiError {
        if (code == null || code.isEmpty()) {
            throw new BackendStandIn.ApiError("请选择游戏平台");
        }
        if (group(backend, code) == null) {
            throw new BackendStandIn.ApiError("游戏平台不存在");
        }
        return code;
    }

    static State state(BackendStandIn.User user) {
        return (State) user.data.computeIfAbsent("selfHelp", k -> new State(RecordApis.records(user, "bet")));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Double> balances(BackendStandIn.User user) {
        return (Map<String, Double>) user.data.computeIfAbsent("platBalances", k -> new ConcurrentHashMap<String, Double>());
    }

    private static double amount(String text, String refusal) throws BackendStandIn.ApiError {
        try {
            double amount = Double.parseDouble(text.trim());
            if (amount > 0 && !Double.isInfinite(amount)) {
                return round(amount);
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new BackendStandIn.ApiError(refusal);
    }

    private static int intOf(String text, int fallback) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new java.util.Date());
    }
}
