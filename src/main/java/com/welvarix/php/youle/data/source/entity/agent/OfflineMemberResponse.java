/*
 * Holds one page of members under the agent, each with a login name, an integer flag, a float
 * credit and a how-to-know text. Paging compares pageNumber against totalPages.
 */
package com.welvarix.php.youle.data.source.entity.agent;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class OfflineMemberResponse {
    private int pageNumber;
    private int totalPages;
    private List<OfflineMemberBean> pageContents;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<OfflineMemberBean> getPageContents() {
        return pageContents;
    }

    public static class OfflineMemberBean {
        private String loginname;
        /**
         * A reply missing flag or credit leaves them at 0, the Java default, which cannot be told
         * apart from a real zero.
         */
        private int flag;
        private float credit;
        private String howToKnow;

        public String getLoginname() {
            return loginname;
        }

        public int getFlag() {
            return flag;
        }

        public float getCredit() {
            return credit;
        }

        public String getHowToKnow() {
            return howToKnow;
        }
    }
}
