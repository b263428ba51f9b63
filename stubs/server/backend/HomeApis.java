/*
 * Stand-in for the home page's part of the app's API server: the startup image and the home
 * page's basic information, built from the stand-in's catalogue and the request.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApis {

    /** The newest app version this server knows; older clients get an update notice. */
    static final String LATEST_VERSION = "2.3.8";

    private HomeApis() {
    }

    static void register(BackendStandIn backend) {
        Catalogue catalogue = backend.catalogue;
        backend.apis.put("v1/getStartUpIcon", call -> {
            Map<String, Object> icon = new LinkedHashMap<>();
            icon.put("iconUrl", backend.baseUrl() + "img/startup_" + call.str("model") + ".png");
            return icon;
        });
        backend.apis.put("v3/getBasicInfo", call -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("announcementList", catalogue.announcements);
            List<Map<String, Object>> topics = new ArrayList<>();
            for (Map<String, Object> offer : catalogue.offers) {
                topics.add(map("pictureUrl", offer.get("activityImageUrl"), "url", "APP://preferentialDetail?id=" + offer.get("id"),
                        "openType", "0"));
            }
            info.put("indexSpecialTopicList", topics);
            Map<String, Object> slots = new LinkedHashMap<>();
            for (Catalogue.Platform plat : catalogue.platforms) {
                slots.put(plat.code, map("gameCode", plat.code, "icon", backend.baseUrl() + "img/" + plat.code + ".png",
                        "score", String.valueOf(plat.score), "grade", String.valueOf(plat.grade)));
            }
            info.put("slotPlatInfo", slots);
            info.put("hotGameList", catalogue.hotGames(backend.baseUrl()));
            info.put("latestPreferentialList", catalogue.offers);
            info.put("clientDownload", new ArrayList<>());
            info.put("popAnnouncement", map("itemNo", "002", "typeName", "公告",
                    "value", catalogue.announcements.get(0).get("content"), "note", catalogue.announcements.get(0).get("title")));
            String version = call.envelope.has("version") ? call.envelope.get("version").getAsString() : "";
            if (Catalogue.compareVersions(version, LATEST_VERSION) < 0) {
                info.put("versionInfo", map("plat", "android", "version", LATEST_VERSION, "title", "发现新版本 " + LATEST_VERSION,
                        "upgradeContext", "修复已知问题", "force", "N", "downloadUrl", backend.baseUrl() + "download/app.apk"));
            }
            return info;
        });
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
