/*
 * Stand-in for the part of the app's API server that serves deposits, balances, transfers and withdrawals,
 * and for the online pay site that the deposit opens (GET pay/order/<no> shows a form, POSTing an amount
 * to it credits the main wallet). The main wallet is User.credit; the game platforms' balances, the Jiuan
 * wallet, the payment password and the security question live in User.data; every deposit, transfer and
 * withdrawal is added to the user's record lists (RecordApis.add), whose maps carry the fields of the
 * app's record entities. The game platforms are the catalogue's slot platforms and self-help's live and
 * sports platforms, which its offers pay into.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.HomeApis.map;

final class WalletApis {

    /** The main wallet's code in transfers and balance queries. */
    static final String MAIN = "ul";
    static final String MAIN_NAME = "主账户";
    /** The bank name that a withdrawal to the Jiuan wallet carries. */
    static final String JIUAN_BANK = "久安定制版";
    /** The security questions that v1/querytk offers (MineApis) and v1/saveQuestion takes. */
    static final String[][] SECRETS = {
            {"1", "您母亲的姓名是？"}, {"2", "您的出生地是？"}, {"3", "您小学的校名是？"}, {"4", "您最喜欢的电影是？"}};
    static final String[][] BANKS = {{"ICBC", "工商银行"}, {"CCB", "建设银行"}, {"ABC", "农业银行"}, {"BOC", "中国银行"}};

    private WalletApis() {
    }

    static void register(BackendStandIn backend) {
        Map<String, BackendStandIn.User> orders = new ConcurrentHashMap<>();
        AtomicInteger serial = new AtomicInteger(1000);

        backend.apis.put("v1/getOnlinePayUrl", call -> {
            BackendStandIn.User user = call.user();
            String no = "P" + serial.incrementAndGet();
            orders.put(no, user);
            String openUrl = backend.baseUrl() + "pay/order/" + no;
            return map("openType", "", "onlinePayUrl", openUrl,
                    "onlinePayUrlListV2", List.of(map("apiUrl", backend.baseUrl() + "pay/", "openUrl", openUrl)));
        });
        backend.apis.put("v1/getTransferPlatInfo", call -> {
            call.user();
            List<Map<String, Object>> plats = new ArrayList<>();
            plats.add(map("plat_key", MAIN_NAME, "plat_value", MAIN));
            platforms(backend).forEach((code, name) -> plats.add(map("plat_key", name, "plat_value", code)));
            return plats;
        });
        backend.apis.put("v1/getGamePlatBalance", call -> {
            BackendStandIn.User user = call.user();
            String code = call.str("platCode");
            return map("plat", code, "balance", money(balance(backend, user, code)));
        });
        backend.apis.put("v1/transfer", call -> {
            BackendStandIn.User user = call.user();
            String from = call.str("from"), to = call.str("to");
            double amount = amount(call.str("money"));
            synchronized (user) {
                double source = balance(backend, user, from);
                balance(backend, user, to);
                if (from.equals(to)) {
                    throw new BackendStandIn.ApiError("转出和转入账户不能相同");
                }
                if (amount > source) {
                    throw new BackendStandIn.ApiError("转出账户余额不足");
                }
                setBalance(user, from, source - amount);
                setBalance(user, to, balance(backend, user, to) + amount);
                RecordApis.transfer(user, from, to, amount);
            }
            return null;
        });
        backend.apis.put("v1/submittk", call -> {
            BackendStandIn.User user = call.user();
            double amount = amount(call.str("amount"));
            Object payPassword = user.data.get("payPassword");
            if (payPassword == null) {
                throw new BackendStandIn.ApiError("请先设置支付密码");
            }
            if (!payPassword.equals(call.str("answer"))) {
                throw new BackendStandIn.ApiError("支付密码错误");
            }
            boolean jiuan = JIUAN_BANK.equals(call.str("bankName"));
            String accountNo = call.str("accountNo");
            Map<?, ?> card = null;
            for (Object each : cards(user)) {
                if (accountNo.equals(((Map<?, ?>) each).get("bankno"))) {
                    card = (Map<?, ?>) each;
                }
            }
            if (card == null) {
                throw new BackendStandIn.ApiError("收款账户未绑定");
            }
            synchronized (user) {
                if (amount > user.credit) {
                    throw new BackendStandIn.ApiError("主账户余额不足");
                }
                user.credit = round(user.credit - amount);
                if (jiuan) {
                    user.data.put("jiuanBalance", round(jiuanBalance(user) + amount * 100));
                }
                record(user, "withdraw", map("pno", "W" + serial.incrementAndGet(), "amount", amount,
                        "loginname", user.loginname, "flag", 0, "flagString", "待审核", "tempCreateTime", AccountApis.now(),
                        "bankname", jiuan ? JIUAN_BANK : card.get("bankname"), "accountNo", accountNo));
            }
            return null;
        });
        backend.apis.put("v1/jiuanUrlInfo", call -> {
            BackendStandIn.User user = call.user();
            return map("balance", money(jiuanBalance(user)), "schemeUrl", "jiuan://wallet",
                    "appUrl", backend.baseUrl() + "download/jiuan.apk", "webUrl", backend.baseUrl() + "jiuan/",
                    "packageName", "com.jiuan.wallet");
        });
        backend.apis.put("v1/saveQuestion", call -> {
            BackendStandIn.User user = call.user();
            if (!user.password.equals(call.str("password"))) {
                throw new BackendStandIn.ApiError("登录密码错误");
            }
            String question = null;
            for (String[] secret : SECRETS) {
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
            user.data.put("securityQuestion", map("questionId", call.str("questionId"), "question", question,
                    "answer", call.str("answer").trim()));
            return null;
        });

        backend.server.createContext("/pay/", exchange -> payPage(exchange, orders, serial));
    }

    /** The online pay site: its root answers the app's host check, an order's page takes the amount paid. */
    private static void payPage(HttpExchange exchange, Map<String, BackendStandIn.User> orders, AtomicInteger serial)
            throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/pay/")) {
            page(exchange, 200, "在线支付");
            return;
        }
        String no = path.startsWith("/pay/order/") ? path.substring("/pay/order/".length()) : "";
        BackendStandIn.User user = orders.get(no);
        if (user == null) {
            page(exchange, 404, "订单不存在");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            page(exchange, 200, "<p>订单 " + no + "，会员 " + user.loginname + "</p><form method=\"post\" action=\"" + path
                    + "\"><input name=\"amount\" placeholder=\"充值金额\"><button type=\"submit\">支付</button></form>");
            return;
        }
        String amountText = "";
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            if (pair.startsWith("amount=")) {
                amountText = URLDecoder.decode(pair.substring("amount=".length()), "UTF-8");
            }
        }
        double amount;
        try {
            amount = amount(amountText);
        } catch (BackendStandIn.ApiError e) {
            page(exchange, 400, e.getMessage());
            return;
        }
        if (orders.remove(no) == null) {
            page(exchange, 409, "订单已支付");
            return;
        }
        synchronized (user) {
            user.credit = round(user.credit + amount);
        }
        String now = AccountApis.now();
        record(user, "onlinePay", map("billno", no, "money", amount, "loginname", user.loginname, "flag", RecordApis.DONE,
                "flagString", "成功", "tempCreateTime", now));
        page(exchange, 200, "<p>支付成功，已存入 " + money(amount) + " 元</p>");
    }

    /** A platform's balance; the main wallet's is User.credit. Unknown codes are refused. */
    static double balance(BackendStandIn backend, BackendStandIn.User user, String code) throws BackendStandIn.ApiError {
        if (MAIN.equals(code)) {
            return user.credit;
        }
        name(backend, code);
        Object balance = platBalances(user).get(code);
        return balance == null ? 0 : (Double) balance;
    }

    private static void setBalance(BackendStandIn.User user, String code, double balance) {
        if (MAIN.equals(code)) {
            user.credit = round(balance);
        } else {
            platBalances(user).put(code, round(balance));
        }
    }

    /** Balances of the game platforms by code, in User.data "platBalances". */
    @SuppressWarnings("unchecked")
    static Map<String, Object> platBalances(BackendStandIn.User user) {
        return (Map<String, Object>) user.data.computeIfAbsent("platBalances", k -> new ConcurrentHashMap<String, Object>());
    }

    private static String name(BackendStandIn backend, String code) throws BackendStandIn.ApiError {
        if (MAIN.equals(code)) {
            return MAIN_NAME;
        }
        String name = platforms(backend).get(code);
        if (name != null) {
            return name;
        }
        throw new BackendStandIn.ApiError(code.isEmpty() ? "请选择平台" : "平台不存在：" + code);
    }

    /** The game platforms by code, with their names: the catalogue's slot platforms, then the self-help ones. */
    static Map<String, String> platforms(BackendStandIn backend) {
        Map<String, String> names = new LinkedHashMap<>();
        for (Catalogue.Platform plat : backend.catalogue.platforms) {
            names.put(plat.code, plat.name);
        }
        for (Map<String, Object> plat : SelfHelpApis.transferPlatforms(backend)) {
            names.putIfAbsent((String) plat.get("code"), (String) plat.get("value"));
        }
        return names;
    }

    private static List<?> cards(BackendStandIn.User user) {
        Object cards = user.data.get("bankCards");
        return cards instanceof List ? (List<?>) cards : new ArrayList<>();
    }

    private static double jiuanBalance(BackendStandIn.User user) {
        Object balance = user.data.get("jiuanBalance");
        return balance == null ? 0 : (Double) balance;
    }

    /** Adds a record to the user's list of that type (RecordApis). */
    static void record(BackendStandIn.User user, String type, Map<String, Object> record) {
        RecordApis.add(user, type, record);
    }

    /** A positive amount of money with at most two decimals. */
    static double amount(String text) throws BackendStandIn.ApiError {
        double amount;
        try {
            amount = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new BackendStandIn.ApiError("金额无效");
        }
        if (!(amount > 0) || Double.isInfinite(amount) || round(amount) != amount) {
            throw new BackendStandIn.ApiError("金额无效");
        }
        return amount;
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    private static void page(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>在线支付</title></head><body>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
