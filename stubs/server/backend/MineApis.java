/*
 * Stand-in for the part of the app's API server that serves the mine tab, settings, passwords and bank cards,
 * and for the two calls of the moments server that the personal-info screen makes (init, updateNickname).
 * Per-user state lives in User.data: "birthday", "qq", "wechat", "payPassword", "bankCards" (list of maps with
 * the availableBankList keys), "mails" (list of maps; those without "read" = true count as unread), "agent" (the
 * agent a member belongs to), "momentSession", "momentNickname".
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.HomeApis.map;

final class MineApis {

    /** Card number prefixes the bank lookup recognizes, with the bank they belong to. */
    static final String[][] BANKS = {
            {"622202", "工商银行"}, {"621700", "建设银行"}, {"622848", "农业银行"}, {"621661", "中国银行"},
            {"622588", "招商银行"}, {"622262", "交通银行"}, {"JA", "久安钱包"}};
    static final int MAX_CARDS = 3;

    private MineApis() {
    }

    static void register(BackendStandIn backend) {
        // The personal fields this module keeps are added to the account's user information.
        BackendStandIn.Api accountUserInfo = backend.apis.get("v1/getUserInfo");
        backend.apis.put("v1/getUserInfo", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> info = (Map<String, Object>) accountUserInfo.call(call);
            BackendStandIn.User user = call.user();
            info.put("birthday", user.data.getOrDefault("birthday", ""));
            info.put("qq", user.data.getOrDefault("qq", ""));
            info.put("wechat", user.data.getOrDefault("wechat", ""));
            if (Integer.parseInt(user.levelCode) >= 1) {
                info.put("qrCodeInfo", map("nickName", "VIP专属客服", "imgURL", backend.baseUrl() + "img/qr_" + user.loginname + ".png"));
            }
            return info;
        });
        backend.apis.put("v1/updateUserInfo", call -> {
            BackendStandIn.User user = call.user();
            String aliasName = call.str("aliasName");
            if (aliasName.length() > 10) {
                throw new BackendStandIn.ApiError("昵称不能超过10个字符");
            }
            if (aliasName.isEmpty() && !user.aliasName.isEmpty()) {
                throw new BackendStandIn.ApiError("昵称不能清空");
            }
            // The real name and the birthday can be set once only.
            if (!call.str("accountName").isEmpty() && user.accountName.isEmpty()) {
                user.accountName = call.str("accountName");
            }
            if (!call.str("birthday").isEmpty() && user.data.getOrDefault("birthday", "").toString().isEmpty()) {
                user.data.put("birthday", call.str("birthday"));
            }
            user.data.put("qq", call.str("qq"));
            user.data.put("wechat", call.str("wechat"));
            user.aliasName = aliasName;
            return null;
        });
        backend.apis.put("v1/getUnReadInfo", call -> {
            int unread = 0;
            for (Object mail : list(call.user(), "mails")) {
                if (!Boolean.TRUE.equals(((Map<?, ?>) mail).get("read"))) {
                    unread++;
                }
            }
            return map("unReadStationletters", unread);
        });
        backend.apis.put("v1/agent/personalCenter", call -> {
            BackendStandIn.User agent = call.user();
            if (!"AGENT".equals(agent.role)) {
                throw new BackendStandIn.ApiError("您不是代理");
            }
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            int reg = 0, monthlyReg = 0;
            double bets = 0, profit = 0, xima = 0, coupons = 0;
            for (BackendStandIn.User member : backend.users.values()) {
                if (agent.loginname.equals(member.data.get("agent"))) {
                    reg++;
                    if (member.createtime != null && member.createtime.startsWith(month)) {
                        monthlyReg++;
                    }
                    // The month's figures come from the member's records; 输赢 is what the house won (as in 日结佣金).
                    bets += RecordApis.sum(member, "bet", "bettotal", month);
                    profit -= RecordApis.sum(member, "bet", "profit", month);
                    xima += RecordApis.sum(member, "xima", "ximaAmount", month);
                    coupons += RecordApis.sum(member, "coupon", "gifTamount", month) + RecordApis.sum(member, "concession", "amount", month);
                }
            }
            return map("slotAccountStr", money(number(agent, "slotCredit")), "creditStr", money(agent.credit),
                    "profitAllStr", money(profit), "ximaFeeStr", money(xima), "couponFeeStr", money(coupons),
                    "reg", reg, "monthlyReg", monthlyReg, "betAllStr", money(bets));
        });
        backend.apis.put("v1/getCommunityUrl", call ->
                map("url", backend.baseUrl() + "bbs/?user=" + call.user().loginname, "openType", "webview"));
        backend.apis.put("v1/changePassword", call -> {
            BackendStandIn.User user = call.user();
            if (!user.password.equals(call.str("originalPassword"))) {
                throw new BackendStandIn.ApiError("原密码错误");
            }
            if (call.str("newPassword").isEmpty()) {
                throw new BackendStandIn.ApiError("新密码不能为空");
            }
            user.password = call.str("newPassword");
            // Every session of the user ends; the app logs in again with the new password.
            backend.sessions.values().removeIf(u -> u == user);
            return null;
        });
        backend.apis.put("v1/queryPayPasswordStatus", call ->
                map("payPasswordStatus", call.user().data.containsKey("payPassword") ? "1" : "0"));
        backend.apis.put("v1/changePayPassword", call -> {
            BackendStandIn.User user = call.user();
            String payPassword = call.str("payPassword");
            if (payPassword.isEmpty()) {
                throw new BackendStandIn.ApiError("支付密码不能为空");
            }
            if ("1".equals(call.str("type"))) {
                if (user.data.containsKey("payPassword")) {
                    throw new BackendStandIn.ApiError("支付密码已设置，请修改");
                }
            } else if (!call.str("originalPassword").equals(user.data.get("payPassword"))) {
                throw new BackendStandIn.ApiError("原支付密码错误");
            }
            user.data.put("payPassword", payPassword);
            return null;
        });
        backend.apis.put("v1/querytk", call -> {
            call.user();
            List<Map<String, Object>> banks = new ArrayList<>();
            for (int i = 0; i < BANKS.length; i++) {
                banks.add(bank(backend, i));
            }
            List<Map<String, Object>> questions = new ArrayList<>();
            for (String[] secret : WalletApis.SECRETS) {
                questions.add(map("code", secret[0], "value", secret[1]));
            }
            return map("bankList", banks, "secretList", questions);
        });
        backend.apis.put("v1/getBankInfo", call -> {
            call.user();
            return map("issuebankname", BANKS[bankOf(call.str("bankno"))][1]);
        });
        backend.apis.put("v1/bankBinding", call -> {
            BackendStandIn.User user = call.user();
            String bankno = call.str("bankno");
            int bank = bankOf(bankno);
            if (!user.password.equals(call.str("password"))) {
                throw new BackendStandIn.ApiError("密码错误");
            }
            List<Object> cards = list(user, "bankCards");
            synchronized (cards) {
                if (cards.size() >= MAX_CARDS) {
                    throw new BackendStandIn.ApiError("最多只能绑定" + MAX_CARDS + "张银行卡");
                }
                for (Object card : cards) {
                    if (bankno.equals(((Map<?, ?>) card).get("bankno"))) {
                        throw new BackendStandIn.ApiError("该卡已绑定");
                    }
                }
                Map<String, Object> card = bank(backend, bank);
                cards.add(0, map("bankno", bankno, "bankname", BANKS[bank][1], "bankaddress", "",
                        "addtime", AccountApis.now(), "icon", card.get("icon"), "bgImg", card.get("bgImg")));
            }
            return null;
        });
        backend.apis.put("v1/unbind", call -> {
            List<Object> cards = list(call.user(), "bankCards");
            synchronized (cards) {
                if (!cards.removeIf(card -> call.str("bankno").equals(((Map<?, ?>) card).get("bankno")))) {
                    throw new BackendStandIn.ApiError("未绑定该银行卡");
                }
            }
            return null;
        });

        // The moments server: init opens a session for the member named in the request; its id
        // comes back with every later call in the hkSessionId header.
        backend.apis.put("api/init", call -> {
            BackendStandIn.User user = backend.users.get(call.str("sourceUserName"));
            if (user == null) {
                throw new BackendStandIn.ApiError(2404, "用户不存在");
            }
            String session = UUID.randomUUID().toString();
            user.data.put("momentSession", session);
            user.data.putIfAbsent("momentNickname", call.str("nickname"));
            return map("respCode", "2200", "userID", String.valueOf(Math.abs(user.loginname.hashCode())),
                    "hkSessionId", session);
        });
        backend.apis.put("api/updateNickname", call -> {
            String session = call.headers.getFirst("hkSessionId");
            for (BackendStandIn.User user : backend.users.values()) {
                if (session != null && session.equals(user.data.get("momentSession"))) {
                    if (call.segments.isEmpty() || call.segments.get(0).isEmpty()) {
                        throw new BackendStandIn.ApiError(2400, "昵称不能为空");
                    }
                    user.data.put("momentNickname", call.segments.get(0));
                    return map("respCode", "2200");
                }
            }
            throw new BackendStandIn.ApiError(2401, "请重新进入");
        });
    }

    /** The index in BANKS of the bank that issued the card, or a refusal for an unknown number. */
    static int bankOf(String bankno) throws BackendStandIn.ApiError {
        if (bankno.length() < 16) {
            throw new BackendStandIn.ApiError("银行卡号不能少于16位");
        }
        for (int i = 0; i < BANKS.length; i++) {
            if (bankno.startsWith(BANKS[i][0]) && (i == BANKS.length - 1 || bankno.matches("\\d+"))) {
                return i;
            }
        }
        throw new BackendStandIn.ApiError("无法识别的卡号");
    }

    static Map<String, Object> bank(BackendStandIn backend, int i) {
        return map("code", BANKS[i][1], "value", BANKS[i][1], "icon", backend.baseUrl() + "img/bank_" + i + ".png",
                "bgImg", backend.baseUrl() + "img/bank_bg_" + i + ".png", "order", i + 1);
    }

    /** The user's list under key, made empty on first use. */
    @SuppressWarnings("unchecked")
    static List<Object> list(BackendStandIn.User user, String key) {
        return (List<Object>) user.data.computeIfAbsent(key, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    static double number(BackendStandIn.User user, String key) {
        Object value = user.data.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }
}
