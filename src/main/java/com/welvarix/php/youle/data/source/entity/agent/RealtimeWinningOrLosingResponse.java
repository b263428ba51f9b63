/*
 * Holds one page of per-player, per-platform bet and profit rows plus two float summaries. The
 * times come as text, while the amounts are floats.
 */
package com.welvarix.php.youle.data.source.entity.agent;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class RealtimeWinningOrLosingResponse {
    private int pageNumber;
    private int totalPages;
    /**
     * A float keeps about seven significant digits: 12345678.9 is stored as 12345679.0, so large
     * totals lose their cents.
     */
    private float statics1;
    private float statics2;
    private List<RealtimeWinningOrLosingBean> pageContents;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public float getStatics1() {
        return statics1;
    }

    public float getStatics2() {
        return statics2;
    }

    public List<RealtimeWinningOrLosingBean> getPageContents() {
        return pageContents;
    }

    public static class RealtimeWinningOrLosingBean {
        private String loginname;
        private String platform;
        private float bet;
        /**
         * A row missing the bet or profit key leaves 0f there, the float default.
         */
        private float profit;
        private String tempStarttime;
        private String tempEndtime;

        public String getLoginname() {
            return loginname;
        }

        public String getPlatform() {
            return platform;
        }

        public float getBet() {
            return bet;
        }

        public float getProfit() {
            return profit;
        }

        public String getTempStarttime() {
            return tempStarttime;
        }

        public String getTempEndtime() {
            return tempEndtime;
        }
    }
}
