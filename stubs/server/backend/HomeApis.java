/*
 * Stand-in for the home page's part of the app's API server: the startup image, the home page's
 * basic information, the news list, unread letters, the entry addresses behind the home page's
 * quick actions (deposit, points mall, BTC hall, hot games, a platform's lobby) and the join page.
 * Built from the stand-in's catalogue, the request and the logged-in user.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApis {

    /** The newest app version this server knows; older clients get an update notice. */
    static final String LATEST_VERSION = "2.3.8";
    /** The oldest version still allowed to run; anything older must update (force "Y"). */
    static final String OLDEST_SUPPORTED_VERSION = "2.3.0";
    /** The entry lines every game or pay address is served on; the app checks them in order. */
    static final int LINES = 2;

    private HomeApis() {
    }

    static void register(BackendStandIn backend) {
        Catalogue catalogue = backend.catalogue;
        for (int line = 1; line <= LINES; line++) {
            backend.files.put("line/" + line + "/ping", "ok".getBytes(StandardCharsets.UTF_8));
        }
        backend.files.put(apkPath(), apk());
        backend.apis.put("v1/getStartUpIcon", call -> {
            Map<String, Object> icon = new LinkedHashMap<>();
            icon.put("iconUrl", backend.baseUrl() + "img/startup_" + call.str("model") + ".png");
            return icon;
        });
        backend.apis.put("v3/getBasicInfo", call -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("announcementList", catalogue.announcements);
            info.put("indexSpecialTopicList", catalogue.banners);
            Map<String, Object> slots = new LinkedHashMap<>();
            for (Catalogue.Platform plat : catalogue.platforms) {
                slots.put(plat.code, map("gameCode", plat.code, "icon", backend.baseUrl() + "img/" + plat.code + ".png",
                        "score", String.valueOf(plat.score), "grade", String.valueOf(plat.grade)));
            }
            info.put("slotPlatInfo", slots);
            // Visitors see the four top platforms' hot games, members those of every platform.
            boolean member = backend.sessions.containsKey(call.token());
            info.put("hotGameList", catalogue.hotGames(backend.baseUrl(), member ? catalogue.platforms.size() : 4));
            info.put("latestPreferentialList", catalogue.offers);
            info.put("clientDownload", new ArrayList<>());
            // Members get the offers poster (a picture linking to the first offer's page), visitors
            // the latest announcement as text.
            if (member) {
                Map<String, Object> offer = catalogue.offers.get(0);
                info.put("popAnnouncement", map("itemNo", "001", "typeName", "优惠", "value", offer.get("activityImageUrl"),
                        "note", backend.baseUrl() + "offers/" + offer.get("id")));
            } else {
                info.put("popAnnouncement", map("itemNo", "002", "typeName", "公告",
                        "value", catalogue.announcements.get(0).get("content"), "note", catalogue.announcements.get(0).get("title")));
            }
            String version = call.envelope.has("version") ? call.envelope.get("version").getAsString() : "";
            if (Catalogue.compareVersions(version, LATEST_VERSION) < 0) {
                boolean force = Catalogue.compareVersions(version, OLDEST_SUPPORTED_VERSION) < 0;
                info.put("versionInfo", map("plat", "android", "version", LATEST_VERSION, "title", "发现新版本 " + LATEST_VERSION,
                        "upgradeContext", "修复已知问题", "force", force ? "Y" : "N", "downloadUrl", backend.baseUrl() + apkPath()));
            }
            return info;
        });
        backend.apis.put("v1/queryIndexTopList", call -> {
            int pageSize = Math.max(1, intOf(call.str("pageSize"), 20));
            int page = Math.max(1, intOf(call.str("pageIndex"), 1));
            int totalPages = Math.max(1, (catalogue.news.size() + pageSize - 1) / pageSize);
            int from = Math.min((page - 1) * pageSize, catalogue.news.size());
            return map("pageNumber", page, "totalPages", totalPages,
                    "pageContents", catalogue.news.subList(from, Math.min(from + pageSize, catalogue.news.size())));
        });
        backend.apis.put("v1/getUnReadInfo", call -> {
            int unread = 0;
            for (Map<String, Object> mail : mails(call.user())) {
                if (Integer.valueOf(0).equals(mail.get("userstatus"))) {
                    unread++;
                }
            }
            return map("unReadStationletters", unread);
        });
        backend.apis.put("v1/getOnlinePayUrl", call -> {
            BackendStandIn.User user = call.user();
            return map("openType", "0", "onlinePayUrlListV2", lines(backend, "pay?loginname=" + user.loginname + "&token=" + call.token()));
        });
        backend.apis.put("v1/game/enterPointHall", call -> {
            BackendStandIn.User user = call.user();
            return map("pointHallUrl", backend.baseUrl() + "hall/points?loginname=" + user.loginname, "openType", "0",
                    "virtualHallUrl", backend.baseUrl() + "hall/btc?loginname=" + user.loginname, "virtualOpenType", "0");
        });
        backend.apis.put("v1/game/hotGameLogin", call -> {
            BackendStandIn.User user = call.user();
            boolean known = false;
            for (Map<String, Object> game : catalogue.hotGames(backend.baseUrl(), catalogue.platforms.size())) {
                known |= game.get("platCode").equals(call.str("platCode")) && game.get("gameCode").equals(call.str("gameCode"));
            }
            if (!known) {
                throw new BackendStandIn.ApiError("游戏不存在");
            }
            String path = "game/" + call.str("platCode") + "/" + call.str("gameCode") + "?loginname=" + user.loginname;
            return map("gameLoginUrl", backend.baseUrl() + "line/1/" + path, "openType", "0",
                    "gameLoginUrlListV2", lines(backend, path));
        });
        backend.apis.put("v1/game/enter", call -> {
            BackendStandIn.User user = call.user();
            String code = call.str("gamePlatform");
            boolean known = false;
            for (Catalogue.Platform plat : catalogue.platforms) {
                known |= plat.code.equals(code);
            }
            if (!known) {
                throw new BackendStandIn.ApiError("游戏平台不存在");
            }
            return map("openType", "0", "gameUrlListV2", lines(backend, "lobby/" + code + "?loginname=" + user.loginname));
        });
        backend.apis.put("v1/getJoinHtmlUrl", call ->
                map("url", backend.baseUrl() + "join/register?referrer=" + call.user().loginname));
    }

    /** Each entry line's check address and the page on it. */
    private static List<Map<String, Object>> lines(BackendStandIn backend, String path) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int line = 1; line <= LINES; line++) {
            lines.add(map("apiUrl", backend.baseUrl() + "line/" + line + "/ping", "openUrl", backend.baseUrl() + "line/" + line + "/" + path));
        }
        return lines;
    }

    /**
     * The user's station letters (the shape of the mail list: id, title, content, userstatus 0 =
     * unread, createdateString); a new member finds the operator's welcome letter there.
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> mails(BackendStandIn.User user) {
        return (List<Map<String, Object>>) user.data.computeIfAbsent("mails", key -> {
            List<Map<String, Object>> mails = new ArrayList<>();
            mails.add(map("id", 1, "title", "欢迎加入", "content", "欢迎成为会员，首存即享优惠。", "userstatus", 0,
                    "createdateString", user.createtime));
            return java.util.Collections.synchronizedList(mails);
        });
    }

    static String apkPath() {
        return "download/youle-" + LATEST_VERSION + ".apk";
    }

    /** The new version's package: 256 KB, so a download reports progress along the way. */
    private static byte[] apk() {
        byte[] apk = new byte[256 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31 + (i >> 8));
        }
        apk[0] = 'P';
        apk[1] = 'K';
        return apk;
    }

    private static int intOf(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
