/*
 * Holds one page of bailout records as read-only data. The paging numbers place the page, and each
 * PageContentsBean is one record. There are no setters, so any field the reply leaves out keeps
 * its Java default: 0 for the numbers, null for the strings and the list.
 */
package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

import java.util.List;

/**
 * One page of bailout records. pageNumber is 1-based and size is the page size.
 */
public class BailoutRecordResponse {
    private int pageNumber;
    private int size;
    private int totalPages;
    /**
     * Null, not empty, when no list was set, so check it before iterating.
     */
    private List<PageContentsBean> pageContents;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getSize() {
        return size;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<PageContentsBean> getPageContents() {
        return pageContents;
    }

    /**
     * status: "0" unclaimed, "1"/"2" claimed, "3" canceled.
     */
    public static class PageContentsBean {
        private String pno;
        private double promo;
        /**
         * A string, so compare it with equals against "0", "1", "2" or "3", not as an int.
         */
        private String status;
        private String tempCreateTime;
        private String remark;

        public String getPno() {
            return pno;
        }

        public double getPromo() {
            return promo;
        }

        public String getStatus() {
            return status;
        }

        public String getTempCreateTime() {
            return tempCreateTime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
