/*
 * Holds one page of agent commission rows with paging counters and three summary texts. Each
 * PageContent row keeps its amounts as strings, so any sum or comparison needs parsing first.
 */
package com.welvarix.php.youle.data.source.entity.agent;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class AgentCommissionRecordResponse {
    private int pageNumber;
    private int totalPages;
    private int size;
    /**
     * These summary values stay as text, unlike the float summaries of
     * RealtimeWinningOrLosingResponse; keys missing from the reply leave them null.
     */
    private String statics1;
    private String statics2;
    private String statics3;
    /**
     * A reply without this key leaves the list null, not empty, so check before iterating.
     */
    private List<PageContent> pageContents;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getSize() {
        return size;
    }

    public String getStatics1() {
        return statics1;
    }

    public String getStatics2() {
        return statics2;
    }

    public String getStatics3() {
        return statics3;
    }

    public List<PageContent> getPageContents() {
        return pageContents;
    }

    public static class PageContent {
        private String yearmonth;
        private String loginname;
        /**
         * Amount texts are returned as sent; for example, new java.math.BigDecimal("12.50") keeps
         * both decimals exactly.
         */
        private String ximaAmount;
        private String firstDepositAmount;
        private String agAmount;
        private String otherAmount;

        public String getYearmonth() {
            return yearmonth;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getXimaAmount() {
            return ximaAmount;
        }

        public String getFirstDepositAmount() {
            return firstDepositAmount;
        }

        public String getAgAmount() {
            return agAmount;
        }

        public String getOtherAmount() {
            return otherAmount;
        }
    }
}
