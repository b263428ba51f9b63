/*
 * Holds one page of cash deposit orders. Each bean gives the order id, bank name, a ready-made
 * status text and a creation time, all as strings.
 */
package com.welvarix.php.youle.data.source.entity.deposit;

import java.util.List;

/**
 * One page of cash deposit orders. pageNumber is 1-based; more pages follow while pageNumber < totalPages.
 */
public class DepositOrderRecordsResponse {
    private int pageNumber;
    /**
     * Example: pageNumber 2 with totalPages 3 means one more page follows; pageNumber 3 with
     * totalPages 3 is the last.
     */
    private int totalPages;
    private List<DepositOrderRecordBean> pageContents;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<DepositOrderRecordBean> getPageContents() {
        return pageContents;
    }

    public static class DepositOrderRecordBean {
        private String depositId;
        private String bankname;
        /**
         * The status comes only as display text, with no numeric code.
         */
        private String statusString;
        private String tempCreateTime;

        public String getDepositId() {
            return depositId;
        }

        public String getBankname() {
            return bankname;
        }

        public String getStatusString() {
            return statusString;
        }

        public String getTempCreateTime() {
            return tempCreateTime;
        }
    }
}
