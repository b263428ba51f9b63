/*
 * Stand-in for the part of the app's API server that serves the customer-service chat's HTTP API.
 * The chat SDK calls it at http://<chat IP>/api/ (CSConst.BASE_URL): serve() opens port 80 of a
 * loopback address of its own, which the host config then hands out as the chat IP. Replies are the
 * chat API's own envelope {status_code, message, data}; state lives in memory.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class ChatApis {

    /** The chat host: its address and what the app asked it. */
    public static final class ChatHost {
        public final String ip;
        final HttpServer server;
        final BackendStandIn backend;
        /** "METHOD path" of every request, in order. */
        public final List<String> requests = new CopyOnWriteArrayList<>();
        /** The robots' FAQ by workgroup: what the operator set up. */
        public final Map<String, Faq> faqs = new ConcurrentHashMap<>();
        /** The chat profiles (CSProfile's fields), by chat username. */
        public final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
        /** Friendships: user -> friend -> status (CSXConst: 0 sent, 1 received, 2 friends, 3 rejected, 4 was rejected). */
        public final Map<String, Map<String, String>> friends = new ConcurrentHashMap<>();
        /** Notifications by recipient (CSNotification's fields): what the operator sent, and friend requests (status 1 once answered). */
        public final Map<String, List<Map<String, String>>> notifications = new ConcurrentHashMap<>();
        /** Chat groups (rooms on conference.<chat IP>) by name: their members' usernames. */
        public final Map<String, List<String>> groups = new ConcurrentHashMap<>();
        /** The level (CSGroup.vip, 0-12) a member needs to join the group, by name; 0 when not set. */
        public final Map<String, String> groupVips = new ConcurrentHashMap<>();
        /** When each group was first listed (CSGroup.created_at). */
        final Map<String, String> groupsCreated = new ConcurrentHashMap<>();
        /** The workgroups the operator set up (CSWorkgroup's fields: nickname, description, type, vip), by name. */
        public final Map<String, Map<String, String>> workgroups = new ConcurrentHashMap<>();
        /** An agent's VIP members and team members (usernames), by the agent's username. */
        public final Map<String, List<String>> vipMembers = new ConcurrentHashMap<>();
        public final Map<String, List<String>> teamMembers = new ConcurrentHashMap<>();
        /** The robot's ratings of its answers: "good <id>" / "bad <id>" -> count. */
        public final Map<String, Integer> robotRatings = new ConcurrentHashMap<>();
        /** Uploaded files, by the path they are served at. */
        public final Map<String, byte[]> files = new ConcurrentHashMap<>();

        ChatHost(String ip, HttpServer server, BackendStandIn backend) {
            this.ip = ip;
            this.server = server;
            this.backend = backend;
        }

        public void stop() {
            server.stop(0);
        }

        /** The host config the backend hands out with this chat IP. */
        public String hostConfig() {
            return backend.baseUrl() + "@@@" + backend.baseUrl() + "@@@" + ip;
        }
    }

    /** A workgroup's robot: its welcome and its questions with their answers, by id. */
    public static final class Faq {
        final String welcome;
        final Map<String, String[]> items = new LinkedHashMap<>();

        /** questionsAndAnswers: id, question, answer, id, question, answer... */
        public Faq(String welcome, String... questionsAndAnswers) {
            this.welcome = welcome;
            for (int i = 0; i + 2 < questionsAndAnswers.length; i += 3) {
                items.put(questionsAndAnswers[i], new String[]{questionsAndAnswers[i + 1], questionsAndAnswers[i + 2]});
            }
        }
    }

    private ChatApis() {
    }

    /** Opens the chat host on port 80 of a free loopback address 127.0.x.y. */
    public static ChatHost serve(BackendStandIn backend) throws IOException {
        Random random = new Random();
        for (int i = 0; ; i++) {
            String ip = "127.0." + (1 + random.nextInt(250)) + "." + (2 + random.nextInt(250));
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress(ip, 80), 0);
            } catch (IOException e) {
                if (i > 50) {
                    throw e;
                }
                continue;
            }
            ChatHost host = new ChatHost(ip, server, backend);
            server.createContext("/", exchange -> handle(host, exchange));
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            return host;
        }
    }

    private static void handle(ChatHost host, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        host.requests.add(exchange.getRequestMethod() + " " + path);
        try {
            byte[] file = host.files.get(path);
            if (file != null) {
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            List<String> segments = new ArrayList<>();
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(URLDecoder.decode(segment, "UTF-8"));
                }
            }
            byte[] body = read(exchange.getRequestBody());
            if (segments.size() == 5 && segments.get(1).equals("profile") && segments.get(2).equals("qy021")) {
                rawReply(exchange, qy021(host, segments.get(4)));
                return;
            }
            Object data = answer(host, exchange, segments.subList(Math.min(1, segments.size()), segments.size()), body);
            reply(exchange, 200, STATUS_OK, "成功", data);
        } catch (ChatError e) {
            reply(exchange, 200, e.status, e.getMessage(), null);
        } catch (RuntimeException e) {
            reply(exchange, 500, 500, String.valueOf(e), null);
        }
    }

    static final int STATUS_OK = 200;

    static final class ChatError extends Exception {
        final int status;

        ChatError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The answer to api/<segments...>. */
    private static Object answer(ChatHost host, HttpExchange exchange, List<String> segments, byte[] body) throws ChatError, IOException {
        String api = segments.isEmpty() ? "" : segments.get(0) + (segments.size() > 1 ? "/" + segments.get(1) : "");
        switch (api) {
            case "msg/image":
            case "msg/voice": {
                Map.Entry<String, byte[]> upload = BackendStandIn.multipartFile(exchange.getRequestHeaders(), body, "uploadedfile");
                if (upload == null || upload.getValue().length == 0) {
                    throw new ChatError(400, "no uploadedfile");
                }
                String served = "/files/" + segments.get(1) + "/" + System.nanoTime() + "_" + upload.getKey();
                host.files.put(served, upload.getValue());
                return "http://" + host.ip + served;
            }
            case "profile/update": {
                JsonObject update = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (!update.has("username") || update.get("username").getAsString().isEmpty()) {
                    throw new ChatError(400, "username required");
                }
                JsonObject profile = profile(host, update.get("username").getAsString());
                for (Map.Entry<String, com.google.gson.JsonElement> e : update.entrySet()) {
                    if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) {
                        profile.add(e.getKey(), e.getValue());
                    }
                }
                return profile;
            }
            case "robot/join": {
                // {welcome, items[{id, question}]}; "none" when the workgroup has no robot
                Faq faq = host.faqs.get(segments.get(2));
                Map<String, Object> robot = new LinkedHashMap<>();
                robot.put("welcome", faq == null ? "none" : faq.welcome);
                List<Map<String, String>> items = new ArrayList<>();
                if (faq != null) {
                    for (Map.Entry<String, String[]> e : faq.items.entrySet()) {
                        Map<String, String> item = new LinkedHashMap<>();
                        item.put("id", e.getKey());
                        item.put("question", e.getValue()[0]);
                        items.add(item);
                    }
                }
                robot.put("items", items);
                return robot;
            }
            case "robot/querybyid": {
                // the answer goes in "welcome", as the chat shows it
                for (Faq faq : host.faqs.values()) {
                    String[] item = faq.items.get(segments.get(2));
                    if (item != null) {
                        Map<String, Object> robot = new LinkedHashMap<>();
                        robot.put("welcome", item[1]);
                        robot.put("items", new ArrayList<>());
                        return robot;
                    }
                }
                throw new ChatError(404, "没有这个问题");
            }
            case "robot/querybykeyword": {
                // robot/querybykeyword/<wg>/<keyword>: the questions that hold the keyword; the first one's answer in "welcome"
                Faq faq = host.faqs.get(segments.get(2));
                List<Map<String, String>> items = new ArrayList<>();
                String welcome = null;
                for (Map.Entry<String, String[]> e : faq == null ? new ArrayList<Map.Entry<String, String[]>>() : faq.items.entrySet()) {
                    if (e.getValue()[0].contains(segments.get(3))) {
                        welcome = welcome == null ? e.getValue()[1] : welcome;
                        Map<String, String> item = new LinkedHashMap<>();
                        item.put("id", e.getKey());
                        item.put("question", e.getValue()[0]);
                        items.add(item);
                    }
                }
                if (welcome == null) {
                    throw new ChatError(404, "没有这个问题");
                }
                Map<String, Object> robot = new LinkedHashMap<>();
                robot.put("welcome", welcome);
                robot.put("items", items);
                return robot;
            }
            case "robot/rategood":
            case "robot/ratebad":
                return String.valueOf(host.robotRatings.merge(segments.get(1).substring(4) + " " + segments.get(2), 1, Integer::sum));
            case "friend/is":
                return String.valueOf("2".equals(friendsOf(host, segments.get(2)).get(segments.get(3))));
            case "friend/add": {
                String user = segments.get(2);
                String other = segments.get(3);
                if (user.equals(other) || "2".equals(friendsOf(host, user).get(other))) {
                    return "false";
                }
                friendsOf(host, user).put(other, "0");
                friendsOf(host, other).put(user, "1");
                Map<String, String> notice = new LinkedHashMap<>();
                notice.put("id", String.valueOf(notificationIds.incrementAndGet()));
                notice.put("title", "好友请求");
                notice.put("from", user);
                notice.put("description", user + " 请求加您为好友");
                notice.put("status", "0");
                host.notifications.computeIfAbsent(other, k -> new CopyOnWriteArrayList<>()).add(notice);
                return "true";
            }
            case "friend/accept":
            case "friend/reject": {
                String user = segments.get(2);
                String other = segments.get(3);
                if (!"1".equals(friendsOf(host, user).get(other))) {
                    return "false";
                }
                boolean accept = segments.get(1).equals("accept");
                friendsOf(host, user).put(other, accept ? "2" : "3");
                friendsOf(host, other).put(user, accept ? "2" : "4");
                for (Map<String, String> notice : host.notifications.getOrDefault(user, new ArrayList<>())) {
                    if (other.equals(notice.get("from"))) {
                        notice.put("status", "1");
                    }
                }
                return "true";
            }
            case "friend/remove": {
                boolean was = friendsOf(host, segments.get(2)).remove(segments.get(3)) != null;
                friendsOf(host, segments.get(3)).remove(segments.get(2));
                return String.valueOf(was);
            }
            default:
                if (segments.size() == 2 && segments.get(0).equals("friend")) {
                    List<Map<String, String>> list = new ArrayList<>();
                    for (Map.Entry<String, String> e : friendsOf(host, segments.get(1)).entrySet()) {
                        JsonObject profile = profile(host, e.getKey());
                        Map<String, String> friend = new LinkedHashMap<>();
                        friend.put("friend_username", e.getKey());
                        friend.put("nickname", profile.get("nickname").getAsString());
                        friend.put("avatar", profile.get("avatar_url").getAsString());
                        friend.put("signature", profile.get("signature").getAsString());
                        friend.put("status", e.getValue());
                        friend.put("type", "chat");
                        list.add(friend);
                    }
                    return list;
                }
                if (segments.size() == 2 && segments.get(0).equals("workgroup")) {
                    // the site's workgroups, the same for every user
                    List<Map<String, String>> list = new ArrayList<>();
                    for (Map.Entry<String, Map<String, String>> e : host.workgroups.entrySet()) {
                        Map<String, String> workgroup = new LinkedHashMap<>(e.getValue());
                        workgroup.put("workgroup_name", e.getKey());
                        list.add(workgroup);
                    }
                    return list;
                }
                if (segments.size() == 2 && (segments.get(0).equals("vipmem") || segments.get(0).equals("teammem"))) {
                    List<Map<String, String>> list = new ArrayList<>();
                    for (String member : (segments.get(0).equals("vipmem") ? host.vipMembers : host.teamMembers).getOrDefault(segments.get(1), new ArrayList<>())) {
                        JsonObject profile = profile(host, member);
                        Map<String, String> m = new LinkedHashMap<>();
                        m.put("username", member);
                        m.put("nickname", profile.get("nickname").getAsString());
                        m.put("avatar", profile.get("avatar_url").getAsString());
                        m.put("signature", profile.get("signature").getAsString());
                        list.add(m);
                    }
                    return list;
                }
                if (segments.size() == 2 && segments.get(0).equals("notification")) {
                    return host.notifications.getOrDefault(segments.get(1), new ArrayList<>());
                }
                if (segments.size() == 2 && segments.get(0).equals("groups")) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Map.Entry<String, List<String>> e : host.groups.entrySet()) {
                        if (e.getValue().contains(segments.get(1))) {
                            Map<String, Object> group = new LinkedHashMap<>();
                            group.put("groupname", e.getKey());
                            group.put("nickname", e.getKey());
                            group.put("avatar", "");
                            group.put("count", e.getValue().size());
                            group.put("vip", host.groupVips.getOrDefault(e.getKey(), "0"));
                            group.put("created_at", host.groupsCreated.computeIfAbsent(e.getKey(),
                                    k -> new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
                            list.add(group);
                        }
                    }
                    return list;
                }
                if (segments.size() == 2 && segments.get(0).equals("group")) {
                    List<String> members = host.groups.get(segments.get(1));
                    if (members == null) {
                        throw new ChatError(404, "没有这个群");
                    }
                    List<Map<String, String>> list = new ArrayList<>();
                    for (String member : members) {
                        Map<String, String> m = new LinkedHashMap<>();
                        m.put("username", member);
                        m.put("nickname", profile(host, member).get("nickname").getAsString());
                        list.add(m);
                    }
                    return list;
                }
                if (segments.size() == 2 && segments.get(0).equals("profile")) {
                    return profile(host, segments.get(1));
                }
                if (segments.size() == 4 && segments.get(0).equals("tag")) {
                    // tag/<name>/<username>/<value>
                    profile(host, segments.get(2)).addProperty("tag_" + segments.get(1), segments.get(3));
                    return segments.get(3);
                }
                throw new ChatError(404, "no such api: " + String.join("/", segments));
        }
    }

    private static Map<String, String> friendsOf(ChatHost host, String user) {
        return host.friends.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
    }

    private static int profileIds;
    private static final java.util.concurrent.atomic.AtomicInteger notificationIds = new java.util.concurrent.atomic.AtomicInteger();

    /** The chat profile of that username, made on first sight from the member of that name. */
    static synchronized JsonObject profile(ChatHost host, String username) {
        JsonObject profile = host.profiles.get(username);
        if (profile == null) {
            BackendStandIn.User member = host.backend.users.get(username);
            profile = new JsonObject();
            profile.addProperty("id", ++profileIds);
            profile.addProperty("username", username);
            profile.addProperty("nickname", member != null && !member.aliasName.isEmpty() ? member.aliasName : username);
            profile.addProperty("avatar_url", "http://" + host.ip + "/img/avatar-selected.png");
            profile.addProperty("sex", 0);
            profile.addProperty("signature", "");
            host.profiles.put(username, profile);
        }
        return profile;
    }

    /** The member's standing for the chat (Qy021Userinfo): role 1 player, 2 agent, and level. */
    private static Map<String, Object> qy021(ChatHost host, String username) {
        BackendStandIn.User member = host.backend.users.get(username);
        Map<String, Object> info = new LinkedHashMap<>();
        if (member == null) {
            info.put("msg", "no such member");
            info.put("data", null);
            return info;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("role", member.role.equals("AGENT") ? "2" : "1");
        data.put("level", member.levelCode);
        data.put("intro", member.level);
        data.put("agent", "");
        data.put("partner", "");
        data.put("belongto", "");
        info.put("msg", "ok");
        info.put("data", data);
        return info;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void rawReply(HttpExchange exchange, Object body) throws IOException {
        byte[] bytes = new com.google.gson.Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void reply(HttpExchange exchange, int http, int status, String message, Object data) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status_code", status);
        envelope.put("message", message);
        envelope.put("data", data);
        byte[] bytes = new com.google.gson.Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(http, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
