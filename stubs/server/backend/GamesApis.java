/*
 * Stand-in for the part of the app's API server that serves the games lobby, the live tab and the offers:
 * the lobby's platforms and hot games, entering a platform or a hot game (the game lines with their
 * host-check addresses and a plain game page on each), the offer tabs, lists and details, and the
 * offers' comments. Platforms and offers come from the catalogue; comments live in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.HomeApis.map;

final class GamesApis {

    /**
     * The game lines, tried by the app in this order. Each answers its host check at
     * game/<line>/check; removing that path from backend.apis takes the line down.
     */
    static final String[] LINES = {"line1", "line2"};

    private GamesApis() {
    }

    static void register(BackendStandIn backend) {
        Catalogue catalogue = backend.catalogue;
        for (String line : LINES) {
            backend.apis.put("game/" + line + "/check", call -> null);
        }
        // A platform's game page on a line: game/<line>/<platform code>.
        backend.pages.put("game/", rest -> {
            String[] parts = rest.split("/");
            Catalogue.Platform plat = parts.length == 2 && List.of(LINES).contains(parts[0]) ? platform(catalogue, parts[1]) : null;
            return plat == null ? null : HomeApis.text(plat.name + "：游戏大厅");
        });
        backend.apis.put("v1/getGameLobbyInfo", call -> {
            Map<String, Object> lobby = new LinkedHashMap<>();
            lobby.put("slotPlatInfo", platInfo(backend, catalogue.platforms));
            lobby.put("realPlatInfo", platInfo(backend, catalogue.realPlatforms));
            lobby.put("fishPlatInfo", platInfo(backend, catalogue.fishPlatforms));
            lobby.put("sportsPlatInfo", platInfo(backend, catalogue.sportsPlatforms));
            lobby.put("hotGameInfo", catalogue.hotGames(backend.baseUrl()));
            return lobby;
        });
        backend.apis.put("v1/game/enter", call -> {
            BackendStandIn.User user = call.user();
            String code = call.str("gamePlatform");
            if (platform(catalogue, code) == null) {
                throw new BackendStandIn.ApiError("游戏平台不存在");
            }
            return map("openType", "0", "gameUrlListV2", lines(backend, user, code, null));
        });
        backend.apis.put("v1/game/hotGameLogin", call -> {
            BackendStandIn.User user = call.user();
            for (Map<String, Object> game : catalogue.hotGames(backend.baseUrl())) {
                if (game.get("platCode").equals(call.str("platCode")) && game.get("gameCode").equals(call.str("gameCode"))) {
                    List<Map<String, Object>> lines = lines(backend, user, call.str("platCode"), call.str("gameCode"));
                    return map("openType", "0", "gameLoginUrl", lines.get(0).get("openUrl"), "gameLoginUrlListV2", lines);
                }
            }
            throw new BackendStandIn.ApiError("游戏不存在");
        });

        backend.apis.put("v1/latest/page", call -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map.Entry<String, String> type : catalogue.offerTypes.entrySet()) {
                types.add(map("itemNo", type.getKey(), "value", type.getValue()));
            }
            return map("typeData", types);
        });
        backend.apis.put("v1/latest/querytype", call -> {
            List<Map<String, Object>> ofType = new ArrayList<>();
            for (Map<String, Object> offer : catalogue.offers) {
                if (offer.get("type").equals(call.str("type"))) {
                    ofType.add(offer);
                }
            }
            return page(ofType, call);
        });
        backend.apis.put("v1/latest/single", call -> {
            Map<String, Object> offer = offer(catalogue, call.str("id"));
            Map<String, Object> detail = new LinkedHashMap<>(offer);
            // The detail carries its times to the millisecond, as the detail page reads them.
            detail.put("activityStartTime", offer.get("activityStartTime") + ".000");
            detail.put("activityEndTime", offer.get("activityEndTime") + ".000");
            return detail;
        });

        // Each offer's comments, newest first, by offer id.
        Map<String, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();
        backend.apis.put("v1/comment/query", call -> {
            List<Map<String, Object>> list = comments.getOrDefault(call.str("pId"), Collections.emptyList());
            synchronized (list) {
                return map("commentNumber", list.size(), "commentList", page(list, call));
            }
        });
        backend.apis.put("v1/comment/save", call -> {
            BackendStandIn.User user = call.user();
            String content = call.str("content").trim();
            if (content.isEmpty()) {
                throw new BackendStandIn.ApiError("请输入评论内容");
            }
            if (content.length() > 50) {
                throw new BackendStandIn.ApiError("评论内容限制50字以内");
            }
            if (!"1".equals(discussFlag(user))) {
                throw new BackendStandIn.ApiError("您没有评论权限");
            }
            offer(catalogue, call.str("pId"));
            List<Map<String, Object>> list = comments.computeIfAbsent(call.str("pId"), id -> new ArrayList<>());
            synchronized (list) {
                list.add(0, map("nickName", user.aliasName.isEmpty() ? user.loginname : user.aliasName,
                        "content", content, "replyTime", AccountApis.now()));
            }
            return null;
        });
        backend.apis.put("v1/queryUserDiscuss", call -> {
            BackendStandIn.User user = backend.sessions.get(call.token());
            return map("discussflag", user == null ? "0" : discussFlag(user));
        });
    }

    /** Members may comment on offers; agents may not. */
    private static String discussFlag(BackendStandIn.User user) {
        return "AGENT".equals(user.role) ? "0" : "1";
    }

    private static List<Map<String, Object>> platInfo(BackendStandIn backend, List<Catalogue.Platform> platforms) {
        List<Map<String, Object>> info = new ArrayList<>();
        for (int i = 0; i < platforms.size(); i++) {
            String code = platforms.get(i).code;
            info.add(map("gameCode", code, "icon", backend.baseUrl() + "img/" + code + ".png", "index", String.valueOf(i + 1)));
        }
        return info;
    }

    static Catalogue.Platform platform(Catalogue catalogue, String code) {
        for (List<Catalogue.Platform> kind : List.of(catalogue.platforms, catalogue.realPlatforms,
                catalogue.fishPlatforms, catalogue.sportsPlatforms)) {
            for (Catalogue.Platform plat : kind) {
                if (plat.code.equals(code)) {
                    return plat;
                }
            }
        }
        return null;
    }

    /** The addresses of a platform (or of one of its games) on each game line, for this user. */
    private static List<Map<String, Object>> lines(BackendStandIn backend, BackendStandIn.User user, String platCode, String gameCode) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String line : LINES) {
            String open = backend.baseUrl() + "game/" + line + "/" + platCode + "?user=" + user.loginname
                    + (gameCode == null ? "" : "&game=" + gameCode);
            lines.add(map("apiUrl", backend.baseUrl() + "game/" + line + "/check", "openUrl", open));
        }
        return lines;
    }

    static Map<String, Object> offer(Catalogue catalogue, String id) throws BackendStandIn.ApiError {
        for (Map<String, Object> offer : catalogue.offers) {
            if (String.valueOf(offer.get("id")).equals(id)) {
                return offer;
            }
        }
        throw new BackendStandIn.ApiError("该活动不存在");
    }

    /** The page (pageIndex from 1, pageSize rows) of list that the call asks for. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, BackendStandIn.Call call) {
        int index = Math.max(1, call.data.has("pageIndex") ? call.data.get("pageIndex").getAsInt() : 1);
        int size = Math.max(1, call.data.has("pageSize") ? call.data.get("pageSize").getAsInt() : 10);
        int from = Math.min(list.size(), (index - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
