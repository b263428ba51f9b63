package com.welvarix.php.youle.data.source.entity.deposit;

import java.util.List;

/**
 * One page of withdrawals. pageNumber is 1-based; more pages follow while pageNumber < totalPages.
 */
public class WithdrawalRecordResponse {
    private int pageNumber;
    private int totalPages;
    private List<PageContentsBean> pageContents;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<PageContentsBean> getPageContents() {
        return pageContents;
    }

    /**
     * flag is the status code and flagString its text; tempCreateTime is "yyyy-MM-dd HH:mm:ss".
     */
    public static class PageContentsBean {
        private String pno;
        private double amount;
        private String loginname;
        private int flag;
        private String flagString;
        private String tempCreateTime;

        public String getPno() {
            return pno;
        }

        public double getAmount() {
            return amount;
        }

        public String getLoginname() {
            return loginname;
        }

        public int getFlag() {
            return flag;
        }

        public String getFlagString() {
            return flagString;
        }

        public String getTempCreateTime() {
            return tempCreateTime;
        }
    }
}
