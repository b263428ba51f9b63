/*
 * Holds the lobby data: four platform lists, one per category, whose entries give a game code, an
 * icon and a sort index, plus a list of featured games naming platform, game code, name and
 * picture.
 */
package com.welvarix.php.youle.data.source.entity.gameslobby;

import java.util.List;

/**
 * The games lobby: platform lists per category plus the featured games.
 */
public class GamePlatforms {
    /**
     * A list that was never set stays null, so check each category before use.
     */
    private List<PlatInfo> slotPlatInfo;
    private List<PlatInfo> realPlatInfo;
    private List<PlatInfo> fishPlatInfo;
    private List<PlatInfo> sportsPlatInfo;
    private List<HotGameInfo> hotGameInfo;

    public List<PlatInfo> getSlotPlatInfo() {
        return slotPlatInfo;
    }

    public List<PlatInfo> getRealPlatInfo() {
        return realPlatInfo;
    }

    public List<PlatInfo> getFishPlatInfo() {
        return fishPlatInfo;
    }

    public List<PlatInfo> getSportsPlatInfo() {
        return sportsPlatInfo;
    }

    public List<HotGameInfo> getHotGameInfo() {
        return hotGameInfo;
    }

    /**
     * index is the sort position as decimal text.
     */
    public static class PlatInfo {
        private String gameCode;
        private String icon;
        /**
         * Sorting by this text compares characters and puts "10" before "2"; parse with
         * Integer.parseInt first to sort by number.
         */
        private String index;

        public String getGameCode() {
            return gameCode;
        }

        public String getIcon() {
            return icon;
        }

        public String getIndex() {
            return index;
        }
    }

    public static class HotGameInfo {
        /**
         * Unlike PlatInfo, which gives only a gameCode, each featured game also carries a
         * platCode.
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
}
