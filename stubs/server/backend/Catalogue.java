/*
 * The backend stand-in's content: announcements, news, banners, offers, game platforms and games,
 * as an operator would have entered them. Answers are built from it and from the requests.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.HomeApis.map;

final class Catalogue {

    static final class Platform {
        final String code;
        final String name;
        final int score;
        final int grade;

        Platform(String code, String name, int score, int grade) {
            this.code = code;
            this.name = name;
            this.score = score;
            this.grade = grade;
        }
    }

    final List<Map<String, Object>> announcements = new ArrayList<>();
    /** The home page's news ("instant dynamics"), newest first; the announcements lead. */
    final List<Map<String, Object>> news = new ArrayList<>();
    /** The home page's banners: a picture and the link it opens. */
    final List<Map<String, Object>> banners = new ArrayList<>();
    final List<Map<String, Object>> offers = new ArrayList<>();
    final List<Platform> platforms = new ArrayList<>();
    /** The games lobby's live-casino, fishing and sports platforms (the slot platforms are above). */
    final List<Platform> realPlatforms = new ArrayList<>();
    final List<Platform> fishPlatforms = new ArrayList<>();
    final List<Platform> sportsPlatforms = new ArrayList<>();
    /** The offer types (an offer's "type") with the names the offers page shows as tabs. */
    final Map<String, String> offerTypes = new LinkedHashMap<>();

    Catalogue(String baseUrl) {
        announcements.add(map("title", "系统维护通知", "content", "本周三凌晨两点至四点系统维护。", "createtime", "2026-12-01 10:00:00"));
        announcements.add(map("title", "新春活动上线", "content", "新春存款优惠活动现已开放。", "createtime", "2026-12-05 09:30:00"));
        String[][] offerRows = {
                {"1", "首存优惠", "首次存款送百分之五十", "1"},
                {"2", "每日签到", "签到领积分", "2"},
                {"3", "好友推荐", "推荐好友双方得彩金", "3"},
        };
        for (String[] row : offerRows) {
            offers.add(map("id", Integer.parseInt(row[0]), "activityTitle", row[1], "activitySummary", row[2],
                    "activityContent", "<p>" + row[2] + "</p>", "activityImageUrl", baseUrl + "img/offer_" + row[0] + ".png",
                    "newImageUrl", baseUrl + "img/offer_new_" + row[0] + ".png", "activityStartTime", "2026-12-01 00:00:00",
                    "activityEndTime", "2027-01-31 23:59:59", "openUrl", "", "openType", "0", "type", row[3]));
        }
        news.addAll(announcements);
        for (int week = 24; week >= 1; week--) {
            news.add(map("title", "每周优惠速递 第" + week + "期", "content", "第" + week + "期：存款优惠、洗码返水与好友推荐活动一览。",
                    "createtime", String.format("2026-%02d-%02d 12:00:00", 1 + (week - 1) / 2, week % 2 == 0 ? 15 : 1)));
        }
        for (Map<String, Object> offer : offers) {
            banners.add(map("pictureUrl", offer.get("activityImageUrl"), "url", "APP://SpecialDetail?id=" + offer.get("id"),
                    "openType", "0"));
        }
        banners.add(map("pictureUrl", baseUrl + "img/banner_mg.png", "url", "APP://GameHall?plat=MG", "openType", "0"));
        banners.add(map("pictureUrl", baseUrl + "img/banner_news.png", "url", "APP://announcement", "openType", "0"));
        platforms.add(new Platform("PT", "PT老虎机", 98, 5));
        platforms.add(new Platform("MG", "MG电子", 95, 5));
        platforms.add(new Platform("DT", "DT电子", 90, 4));
        platforms.add(new Platform("QT", "QT电子", 86, 4));
        platforms.add(new Platform("NT", "NT电子", 80, 3));
        platforms.add(new Platform("TTG", "TTG电子", 75, 3));
        realPlatforms.add(new Platform("AG", "AG真人", 96, 5));
        realPlatforms.add(new Platform("BBIN", "BBIN真人", 92, 4));
        fishPlatforms.add(new Platform("AGFISH", "AG捕鱼王", 90, 4));
        sportsPlatforms.add(new Platform("SBA", "沙巴体育", 94, 5));
        offerTypes.put("1", "存款优惠");
        offerTypes.put("2", "日常活动");
        offerTypes.put("3", "推荐有礼");
    }

    List<Map<String, Object>> hotGames(String baseUrl) {
        List<Map<String, Object>> games = new ArrayList<>();
        for (Platform plat : platforms.subList(0, 4)) {
            games.add(map("platCode", plat.code, "gameCode", plat.code + "_hot", "gameName", plat.name + "热门游戏",
                    "gamePicUrl", baseUrl + "img/game_" + plat.code + ".png"));
        }
        return games;
    }

    /** Compares dotted version numbers such as "2.3.7" and "2.3.10"; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
