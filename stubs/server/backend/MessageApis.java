/*
 * Stand-in for the part of the app's API server that serves messages, customer service, complaints, VIP pages and downloads.
 * Per-user state lives in User.data: "mails" (the inbox: maps of id, title, content, createdateString and read,
 * which the mine tab's unread count reads too), "sentMails" (the member's own letters), "suggestions" (complaints:
 * id, type, desc, tempCreateTime and the service's reply) and "callbacks" (numbers a member asked to be called on).
 * The operator's side (mails to members, replies to complaints) goes through mail() and answerSuggestion().
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.HomeApis.map;
import static backend.MineApis.list;

public final class MessageApis {

    /** Question types the complaint form offers. */
    static final List<String> QUESTION_TYPES = Arrays.asList("存款问题", "提款问题", "游戏问题", "优惠问题", "其他问题");
    static final String SERVICE_EMAIL = "service@youle.example";
    static final String COMPLAINT_EMAIL = "complaint@youle.example";

    private static final AtomicInteger IDS = new AtomicInteger(100);

    private MessageApis() {
    }

    static void register(BackendStandIn backend) {
        // Mails: the inbox (what the site sent the member) and the member's own letters, newest first.
        backend.apis.put("v1/getMailListByPage", call -> page(list(call.user(), "mails"), call));
        backend.apis.put("v1/getSendByMySelfMailListByPage", call -> page(list(call.user(), "sentMails"), call));
        backend.apis.put("v1/readedMail", call -> {
            Map<String, Object> mail = find(list(call.user(), "mails"), call.str("id"));
            if (mail == null) {
                throw new BackendStandIn.ApiError("站内信不存在");
            }
            mail.put("read", true);
            return null;
        });
        backend.apis.put("v1/insertMail", call -> {
            BackendStandIn.User user = call.user();
            if (call.str("title").trim().isEmpty()) {
                throw new BackendStandIn.ApiError("标题不能为空");
            }
            if (call.str("content").trim().isEmpty()) {
                throw new BackendStandIn.ApiError("内容不能为空");
            }
            Map<String, Object> mail = newMail(call.str("title"), call.str("content"));
            mail.put("read", true);
            list(user, "sentMails").add(0, mail);
            return null;
        });

        // Customer service. The live800 URL is AccountApis' (the find-password screen uses it too).
        backend.apis.put("v1/getCustomerServiceEmail", call ->
                map("customer_service_email", SERVICE_EMAIL, "complaint_email", COMPLAINT_EMAIL));
        backend.apis.put("v1/getWechatQRcode", call -> map("wechatImg", backend.baseUrl() + "img/wechat_qr.png"));
        backend.apis.put("v1/getHelpCenterUrl", call -> map("url", backend.baseUrl() + "help/", "openType", "webview",
                "qustionsInfo", Arrays.asList(map("gameCode", "common"), map("gameCode", "activation"))));
        // The help page (help/?common, help/?activation).
        backend.files.put("help/", "帮助中心：常见问题与账号激活。".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        backend.apis.put("v1/mobileMakeCall", call -> {
            String cellphone = call.str("cellphone").trim();
            if (cellphone.isEmpty()) {
                throw new BackendStandIn.ApiError("请输入电话号码");
            }
            if (!cellphone.matches("1\\d{10}")) {
                throw new BackendStandIn.ApiError("电话号码格式不正确");
            }
            BackendStandIn.User user = backend.sessions.get(call.token());
            if (user != null) {
                list(user, "callbacks").add(cellphone);
            }
            return map("message", "客服将尽快致电 " + cellphone.substring(0, 3) + "****" + cellphone.substring(7));
        });

        // Complaints.
        backend.apis.put("v1/getQustionList", call -> QUESTION_TYPES);
        backend.apis.put("v1/submitSuggestion", call -> {
            String type = call.str("questionType");
            String desc = call.str("desc").trim();
            if (call.str("loginName").trim().isEmpty()) {
                throw new BackendStandIn.ApiError("会员账号不能为空");
            }
            BackendStandIn.User user = backend.users.get(call.str("loginName").trim());
            if (user == null) {
                throw new BackendStandIn.ApiError("会员账号不存在");
            }
            if (!QUESTION_TYPES.contains(type)) {
                throw new BackendStandIn.ApiError("请选择问题类型");
            }
            if (desc.isEmpty()) {
                throw new BackendStandIn.ApiError("问题描述不能为空");
            }
            list(user, "suggestions").add(0, map("id", String.valueOf(IDS.incrementAndGet()), "type", type,
                    "desc", desc, "tempCreateTime", AccountApis.now(), "reply", ""));
            return null;
        });
        backend.apis.put("v1/getSuggetionsByUser", call -> {
            List<Object> all = list(call.user(), "suggestions");
            int size = Math.max(1, number(call, "pageSize", 10));
            int pageNo = Math.max(1, number(call, "pageIndex", 1));
            List<Object> sugList = new ArrayList<>();
            synchronized (all) {
                for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) {
                    Map<?, ?> suggestion = (Map<?, ?>) all.get(i);
                    sugList.add(map("id", suggestion.get("id"), "type", suggestion.get("type"), "tempCreateTime", suggestion.get("tempCreateTime")));
                }
            }
            int pages = (all.size() + size - 1) / size;
            // The app reads this reply as a string holding the JSON in one wrapping character each side.
            return "[" + backend.gson.toJson(map("sugList", sugList, "pageNo", pageNo, "count", pages)) + "]";
        });
        backend.apis.put("v1/getSuggetionsById", call -> {
            Map<String, Object> suggestion = find(list(call.user(), "suggestions"), call.str("id"));
            if (suggestion == null) {
                throw new BackendStandIn.ApiError("投诉记录不存在");
            }
            // The detail page: the member's question and, once given, the service's reply.
            StringBuilder html = new StringBuilder("<div><span style=\"width: 690px;font-size: 12px\">")
                    .append(escape(suggestion.get("type") + "：" + suggestion.get("desc"))).append("</span>");
            String reply = String.valueOf(suggestion.get("reply"));
            if (!reply.isEmpty()) {
                html.append("<span style=\"width: 700px;font-size: 12px\">").append(escape("客服回复：" + reply)).append("</span>");
            }
            return html.append("</div>").toString();
        });
    }

    /** The site sends the member a mail; it is unread until the app reads it. Returns its id. */
    public static int mail(BackendStandIn.User user, String title, String content) {
        Map<String, Object> mail = newMail(title, content);
        list(user, "mails").add(0, mail);
        return (Integer) mail.get("id");
    }

    /** The customer service answers the member's complaint with that id. */
    public static void answerSuggestion(BackendStandIn.User user, String id, String reply) {
        find(list(user, "suggestions"), id).put("reply", reply);
    }

    private static Map<String, Object> newMail(String title, String content) {
        return map("id", IDS.incrementAndGet(), "title", title, "content", content,
                "createdateString", AccountApis.now().substring(0, 10), "read", false);
    }

    /** One page of the mails: {pageNumber, totalPages, pageContents}. */
    private static Map<String, Object> page(List<Object> mails, BackendStandIn.Call call) {
        int size = Math.max(1, number(call, "pageSize", 20));
        int pageNumber = Math.max(1, number(call, "pageIndex", 1));
        List<Object> contents = new ArrayList<>();
        synchronized (mails) {
            for (int i = (pageNumber - 1) * size; i < Math.min(mails.size(), pageNumber * size); i++) {
                Map<?, ?> mail = (Map<?, ?>) mails.get(i);
                contents.add(map("id", mail.get("id"), "title", mail.get("title"), "content", mail.get("content"),
                        "createdateString", mail.get("createdateString"),
                        "userstatus", Boolean.TRUE.equals(mail.get("read")) ? 1 : 0));
            }
            return map("pageNumber", pageNumber, "totalPages", (mails.size() + size - 1) / size, "pageContents", contents);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(List<Object> items, String id) {
        synchronized (items) {
            for (Object item : items) {
                if (String.valueOf(((Map<?, ?>) item).get("id")).equals(id)) {
                    return (Map<String, Object>) item;
                }
            }
        }
        return null;
    }

    private static int number(BackendStandIn.Call call, String key, int otherwise) {
        try {
            return Integer.parseInt(call.str(key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
