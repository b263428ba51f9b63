/*
 * Stand-in for the home page's part of the app's API server: the startup image, the home page's
 * basic information, the news list, the points mall and BTC hall addresses, the join page, the
 * new version's package, the game clients' packages and plain pages at the addresses it gives (the
 * deposit, hot-game and lobby addresses and the unread letters come from WalletApis, GamesApis and
 * MineApis). Built from the catalogue, the request and the user.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class HomeApis {

    /** The newest app version this server knows; older clients get an update notice. */
    static final String LATEST_VERSION = "2.3.8";
    /** The oldest version still allowed to run; anything older must update (force "Y"). */
    static final String OLDEST_SUPPORTED_VERSION = "2.3.0";

    private HomeApis() {
    }

    static void register(BackendStandIn backend) {
        Catalogue catalogue = backend.catalogue;
        Set<String> toldOfUpdate = ConcurrentHashMap.newKeySet();
        backend.files.put(apkPath(), apk());
        // A game client's package, for any platform the catalogue holds (one added later too).
        backend.pages.put("download/client_", name -> name.endsWith(".apk")
                && GamesApis.platform(catalogue, name.substring(0, name.length() - 4)) != null ? apk() : null);
        // The members' offer poster links to the offer's page.
        backend.pages.put("offers/", id -> {
            try {
                Map<String, Object> offer = GamesApis.offer(catalogue, id);
                return text(offer.get("activityTitle") + "：" + offer.get("activitySummary"));
            } catch (BackendStandIn.ApiError e) {
                return null;
            }
        });
        backend.files.put("hall/points", text("积分商城：积分兑换礼品。"));
        backend.files.put("hall/btc", text("BTC大厅：虚拟币游戏。"));
        backend.files.put("join/register", text("加盟代理：注册成为代理。"));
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
            info.put("hotGameList", catalogue.hotGames(backend.baseUrl()));
            info.put("latestPreferentialList", catalogue.offers);
            // The game clients need a game account: members get the two top platforms' clients.
            boolean member = backend.sessions.containsKey(call.token());
            List<Map<String, Object>> clients = new ArrayList<>();
            for (Catalogue.Platform plat : member ? catalogue.platforms.subList(0, 2) : new ArrayList<Catalogue.Platform>()) {
                clients.add(map("name", plat.code.toLowerCase() + "客户端", "icon", backend.baseUrl() + "img/client_" + plat.code + ".png",
                        "downloadUrl", backend.baseUrl() + "download/client_" + plat.code + ".apk"));
            }
            info.put("clientDownload", clients);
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
            // An optional update is announced to a device once, a forced one every time.
            String version = call.envelope.has("version") ? call.envelope.get("version").getAsString() : "";
            boolean force = Catalogue.compareVersions(version, OLDEST_SUPPORTED_VERSION) < 0;
            if (Catalogue.compareVersions(version, LATEST_VERSION) < 0 && (force || toldOfUpdate.add(call.sid()))) {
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
        backend.apis.put("v1/game/enterPointHall", call -> {
            BackendStandIn.User user = call.user();
            return map("pointHallUrl", backend.baseUrl() + "hall/points?loginname=" + user.loginname, "openType", "0",
                    "virtualHallUrl", backend.baseUrl() + "hall/btc?loginname=" + user.loginname, "virtualOpenType", "0");
        });
        backend.apis.put("v1/getJoinHtmlUrl", call ->
                map("url", backend.baseUrl() + "join/register?referrer=" + call.user().loginname));
    }

    /** A plain page of the web views' addresses. */
    static byte[] text(String text) {
        return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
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
