/*
 * Stand-in for the app's backend servers, which can't be had here: the API server (form POST with
 * one field requestData = RequestInfo JSON, reply {code, message, data, limit}), the host-config
 * server (GET APP/ule_new.data) and the moments server. It runs in-process on 127.0.0.1 on a free
 * port, keeps its state in memory and computes every answer from the requests it gets.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class BackendStandIn {

    public static final int OK = 10000;
    public static final int RELOGIN = 40001;
    public static final int IP_LIMIT = 40002;

    /** One API call: the request's data and envelope in, the reply's data out. */
    public interface Api {
        Object call(Call call) throws ApiError;
    }

    /** A refused call: its code and message go into the reply envelope. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }

        public ApiError(String message) {
            this(50000, message);
        }
    }

    /** A reply sent as it is, outside the {code, message, data} envelope (another server's own format). */
    public static class RawReply {
        final Object body;

        public RawReply(Object body) {
            this.body = body;
        }
    }

    /** What the app sent: the RequestInfo envelope and its data. */
    public class Call {
        public final JsonObject envelope;
        public final JsonObject data;
        /** The path segments after the API's own path (the moments API's GET parameters), decoded. */
        public final List<String> segments;
        /** The request's headers (the moments API's session travels in "hkSessionId"). */
        public final com.sun.net.httpserver.Headers headers;
        /** The request's body as sent (the moments API's multipart uploads), as text and as bytes. */
        public String body = "";
        public byte[] bytes = new byte[0];

        Call(JsonObject envelope, List<String> segments, com.sun.net.httpserver.Headers headers) {
            this.envelope = envelope;
            JsonElement d = envelope.get("data");
            this.data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
            this.segments = segments;
            this.headers = headers;
        }

        public String str(String key) {
            JsonElement e = data.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public String sid() {
            JsonElement e = envelope.get("sid");
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public String token() {
            JsonElement e = envelope.get("token");
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** The logged-in user, or a 40001 refusal when the token is unknown. */
        public User user() throws ApiError {
            User user = sessions.get(token());
            if (user == null) {
                throw new ApiError(RELOGIN, "请重新登录");
            }
            return user;
        }
    }

    /** A member account. */
    public static class User {
        public final String loginname;
        public String password;
        public String phone = "";
        public String email = "";
        public String role = "MONEY_CUSTOMER";
        public String aliasName = "";
        public String accountName = "";
        /** One of the level names the app knows (平民百姓 ... 万乘之尊), matching levelCode 0-12. */
        public String level = "平民百姓";
        public String levelCode = "0";
        public String createtime;
        /** Money in the main wallet. */
        public double credit;
        /** Each module's own state of this user (records, cards, mails...), by key. */
        public final Map<String, Object> data = new ConcurrentHashMap<>();

        public User(String loginname, String password) {
            this.loginname = loginname;
            this.password = password;
        }
    }

    /** The captcha sums handed out, by the requesting device's sid. */
    public final Map<String, Integer> captchas = new ConcurrentHashMap<>();

    public final Gson gson = new Gson();
    public final Map<String, Api> apis = new ConcurrentHashMap<>();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, User> sessions = new ConcurrentHashMap<>();
    /** Paths the app asked for, in order, for tests to read. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** When set, every API call is answered with this code (e.g. 40002 for an IP limit). */
    public volatile Integer forcedCode;
    /** Files served as they are (line checks, downloads), by path; the content type follows the name's ending. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Pages under a path prefix, for paths that no file holds (tried before the APIs): from the rest
     * of the path, the page, or null where it names none, which passes the path on.
     */
    final Map<String, Function<String, byte[]>> pages = new ConcurrentHashMap<>();
    /** What the operator configured for the host-config file; null serves this server's own addresses. */
    public volatile String hostConfig;
    Catalogue catalogue;

    HttpServer server;

    public static BackendStandIn start() throws IOException {
        BackendStandIn backend = new BackendStandIn();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.setExecutor(Executors.newCachedThreadPool());
        backend.server.start();
        backend.catalogue = new Catalogue(backend.baseUrl());
        HomeApis.register(backend);
        AccountApis.register(backend);
        MineApis.register(backend);
        GamesApis.register(backend);
        RecordApis.register(backend);
        WalletApis.register(backend);
        SelfHelpApis.register(backend);
        GiftApis.register(backend);
        AgentApis.register(backend);
        MessageApis.register(backend);
        MomentApis.register(backend);
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The URL that the app's host-config setting points at. */
    public String hostConfigUrl() {
        return baseUrl() + "APP/";
    }

    /** The IP limit that a 40002 reply carries. */
    public Map<String, Object> limit() {
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("ip", "127.0.0.1");
        limit.put("city", "本机");
        limit.put("cs_url", baseUrl() + "cs/live800");
        limit.put("openType", "0");
        return limit;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        requests.add(path);
        try {
            if (path.equals("APP/ule_new.data")) {
                // apiUrl@@@momentHost@@@chatIp, all pointing back at this server.
                String config = hostConfig != null ? hostConfig : baseUrl() + "@@@" + baseUrl() + "@@@127.0.0.1";
                reply(exchange, 200, config, "text/plain");
                return;
            }
            if (path.startsWith("img/")) {
                byte[] png = files.containsKey(path) ? files.get(path) : png(path.hashCode());
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png);
                }
                return;
            }
            byte[] file = files.get(path);
            for (Map.Entry<String, Function<String, byte[]>> page : pages.entrySet()) {
                if (file == null && path.startsWith(page.getKey())) {
                    file = page.getValue().apply(path.substring(page.getKey().length()));
                }
            }
            if (file != null) {
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".apk")
                        ? "application/vnd.android.package-archive" : "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            // The moments API takes its GET parameters as trailing path segments: the longest
            // registered path wins and the rest is handed to the API.
            String key = path;
            List<String> segments = new ArrayList<>();
            while (!apis.containsKey(key) && key.indexOf('/') > 0) {
                segments.add(0, URLDecoder.decode(key.substring(key.lastIndexOf('/') + 1), "UTF-8"));
                key = key.substring(0, key.lastIndexOf('/'));
            }
            Api api = apis.get(key);
            if (api == null) {
                reply(exchange, 404, "no such path: " + path, "text/plain");
                return;
            }
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String text = new String(bytes, StandardCharsets.UTF_8);
            JsonObject envelope;
            if (key.startsWith("api/")) {
                // The moments API: a JSON body (POST) is the request's data, the reply is bare.
                envelope = new JsonObject();
                if (text.trim().startsWith("{")) {
                    envelope.add("data", new JsonParser().parse(text));
                }
                Call call = new Call(envelope, segments, exchange.getRequestHeaders());
                call.body = text;
                call.bytes = bytes;
                Object data;
                try {
                    data = api.call(call);
                } catch (ApiError e) {
                    Map<String, Object> error = new LinkedHashMap<>();
                    error.put("respCode", String.valueOf(e.code));
                    error.put("respDesc", e.getMessage());
                    data = error;
                }
                reply(exchange, 200, gson.toJson(data), "application/json; charset=utf-8");
                return;
            }
            Map<String, String> form = form(text);
            String requestData = form.get("requestData");
            envelope = requestData == null || requestData.isEmpty()
                    ? new JsonObject() : new JsonParser().parse(requestData).getAsJsonObject();
            Map<String, Object> body = new LinkedHashMap<>();
            try {
                if (forcedCode != null) {
                    throw new ApiError(forcedCode, forcedCode == IP_LIMIT ? "IP受限" : "请重新登录");
                }
                Object data = api.call(new Call(envelope, segments, exchange.getRequestHeaders()));
                if (data instanceof RawReply) {
                    reply(exchange, 200, gson.toJson(((RawReply) data).body), "application/json; charset=utf-8");
                    return;
                }
                body.put("code", OK);
                body.put("message", "成功");
                body.put("data", data);
            } catch (ApiError e) {
                body.put("code", e.code);
                body.put("message", e.getMessage());
                if (e.code == IP_LIMIT) {
                    body.put("limit", limit());
                }
            }
            reply(exchange, 200, gson.toJson(body), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            reply(exchange, 500, String.valueOf(e), "text/plain");
        }
    }

    /** A small one-colour picture, its colour taken from the seed. */
    static byte[] png(int seed) throws IOException {
        int size = 16;
        byte[] row = new byte[1 + size * 3];
        for (int x = 0; x < size; x++) {
            row[1 + 3 * x] = (byte) (64 + (seed & 0x7f));
            row[2 + 3 * x] = (byte) (64 + (seed >> 8 & 0x7f));
            row[3 + 3 * x] = (byte) (64 + (seed >> 16 & 0x7f));
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        java.util.zip.Deflater deflater = new java.util.zip.Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[4096];
        int n = deflater.deflate(buf);
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The file of that field in a multipart/form-data body: its file name ("file" for a plain field) and bytes. */
    static Map.Entry<String, byte[]> multipartFile(com.sun.net.httpserver.Headers requestHeaders, byte[] body, String field) {
        String type = requestHeaders.getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            if (!headers.contains("name=\"" + field + "\"")) {
                continue;
            }
            String name = "file";
            int fn = headers.indexOf("filename=\"");
            if (fn >= 0) {
                name = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
            }
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return new java.util.AbstractMap.SimpleEntry<>(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return null;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
