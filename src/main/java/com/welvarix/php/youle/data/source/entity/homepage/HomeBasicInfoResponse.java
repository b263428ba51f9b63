/*
 * Holds the home page reply as nested beans that are read only through getters. Every field is
 * private and has no setter or constructor, so its value comes in when the reply is read into the
 * object. A section that is missing leaves its field null. The nested beans keep numbers, flags,
 * versions and times as text, so callers must parse or compare strings themselves.
 */
package com.welvarix.php.youle.data.source.entity.homepage;

import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import java.util.List;
import java.util.Map;

/**
 * Everything the home page shows: announcements, special topic banners, the game platforms
 * (keyed by platform), hot games, latest offers, client downloads, the pop-up announcement and
 * the newest app version.
 */
public class HomeBasicInfoResponse {
    /**
     * Nothing here sorts the announcements by createtime, which is plain text.
     */
    private List<AnnouncementBean> announcementList;
    private List<IndexSpecialTopicBean> indexSpecialTopicList;
    /**
     * Maps a platform key to its tile. Map.get matches String keys exactly and is case sensitive,
     * so the key's spelling must match.
     */
    private Map<String, SlotPlatBean> slotPlatInfo;
    private List<HotGame> hotGameList;
    /**
     * Reuses the offer type, so each entry carries the full offer fields, including openUrl and
     * openType.
     */
    private List<PreferentialResponse> latestPreferentialList;
    private List<ClientDownloadBean> clientDownload;
    /**
     * This is a single object, not a list, so a reply holds at most one pop-up announcement; the
     * field is null when the reply has none.
     */
    private PopAnnouncementBean popAnnouncement;
    private VersionInfo versionInfo;

    public List<AnnouncementBean> getAnnouncementList() {
        return announcementList;
    }

    public List<IndexSpecialTopicBean> getIndexSpecialTopicList() {
        return indexSpecialTopicList;
    }

    public Map<String, SlotPlatBean> getSlotPlatInfo() {
        return slotPlatInfo;
    }

    public List<HotGame> getHotGameList() {
        return hotGameList;
    }

    public List<PreferentialResponse> getLatestPreferentialList() {
        return latestPreferentialList;
    }

    public List<ClientDownloadBean> getClientDownload() {
        return clientDownload;
    }

    public PopAnnouncementBean getPopAnnouncement() {
        return popAnnouncement;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public static class AnnouncementBean {
        private String title;
        private String content;
        /**
         * Comparing two createtime strings orders them correctly only when both use the same
         * fixed-width format.
         */
        private String createtime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }
    }

    /**
     * A banner: picture, the address it opens and how.
     */
    public static class IndexSpecialTopicBean {
        private String pictureUrl;
        private String url;
        private String openType;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getOpenType() {
            return openType;
        }
    }

    /**
     * A game platform tile. score (popularity) and grade (stars) are whole numbers as text.
     */
    public static class SlotPlatBean {
        private String gameCode;
        private String icon;
        /**
         * Parse these before using them as numbers: Integer.parseInt("1200") gives 1200, while a
         * null or empty value throws NumberFormatException.
         */
        private String score;
        private String grade;

        public String getGameCode() {
            return gameCode;
        }

        public String getIcon() {
            return icon;
        }

        public String getScore() {
            return score;
        }

        public String getGrade() {
            return grade;
        }
    }

    public static class HotGame {
        /**
         * This class has the same fields as GamePlatforms.HotGameInfo but is a separate class, so
         * the two types cannot be assigned to each other.
         */
        private String platCode;
        private String gameCode;
        private String gameName;
        private String gamePicUrl;

        public String getPlatCode() {
            return platCode;
        }

        public String getGameCode() {
            return gameCode;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGamePicUrl() {
            return gamePicUrl;
        }
    }

    public static class ClientDownloadBean {
        private String name;
        private String icon;
        /**
         * downloadUrl is held as text, and this class does not check that it is a valid address.
         */
        private String downloadUrl;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }

    /**
     * itemNo "001" is a picture announcement (value = picture URL), "002" a text one (value =
     * text); note is the address opened from it.
     */
    public static class PopAnnouncementBean {
        /**
         * This class gives an itemNo other than the two codes no special handling; the getters
         * return the raw text.
         */
        private String itemNo;
        private String typeName;
        private String value;
        /**
         * note is kept apart from value, so a picture announcement can carry both its picture and
         * the address opened from it.
         */
        private String note;

        public String getItemNo() {
            return itemNo;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getValue() {
            return value;
        }

        public String getNote() {
            return note;
        }
    }

    /**
     * force is "Y" for a compulsory update; plat is "android" or "ios".
     */
    public static class VersionInfo {
        private String plat;
        /**
         * version is text, so comparing versions as strings ranks "1.10" before "1.9"; split the
         * parts into numbers to compare them.
         */
        private String version;
        private String title;
        private String upgradeContext;
        /**
         * Test this with "Y".equals(getForce()), which also gives false, not an exception, when
         * force is null.
         */
        private String force;
        private String downloadUrl;

        public String getPlat() {
            return plat;
        }

        public String getVersion() {
            return version;
        }

        public String getTitle() {
            return title;
        }

        public String getUpgradeContext() {
            return upgradeContext;
        }

        public String getForce() {
            return force;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }

    /**
     * Per-platform rating text, "stars|popularity", e.g. "4|1200".
     */
    public static class GamePlatScoreBean {
        /**
         * Each getter returns the raw text without splitting it; value.split("\\|") on "4|1200"
         * gives "4" and "1200".
         */
        private String PT;
        private String DT;
        private String MG;
        private String QT;
        private String NT;
        private String TTG;
        private String AG;
        private String AGFISH;
        private String N2;

        public String getPT() {
            return PT;
        }

        public String getDT() {
            return DT;
        }

        public String getMG() {
            return MG;
        }

        public String getQT() {
            return QT;
        }

        public String getNT() {
            return NT;
        }

        public String getTTG() {
            return TTG;
        }

        public String getAG() {
            return AG;
        }

        public String getAGFISH() {
            return AGFISH;
        }

        public String getN2() {
            return N2;
        }
    }

    public static class FriendCycleHotBean {
        /**
         * Every field, including commentSum, is text, so commentSum needs parsing before
         * arithmetic; for example, Integer.parseInt("12") gives 12.
         */
        private String title;
        private String context;
        /**
         * lastUpdateTime is returned as text, not as a parsed date.
         */
        private String lastUpdateTime;
        private String commentSum;
        private String pictureUrl;

        public String getTitle() {
            return title;
        }

        public String getContext() {
            return context;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getCommentSum() {
            return commentSum;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }
    }
}
