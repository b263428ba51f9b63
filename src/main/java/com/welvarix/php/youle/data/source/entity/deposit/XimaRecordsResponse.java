/*
 * Holds one page of rebate entries. Each bean carries a type, a rate, a valid amount, a rebate
 * amount, a status text and a statistics time range text.
 */
package com.welvarix.php.youle.data.source.entity.deposit;

import java.util.List;

/**
 * One page of xima (rebate) records. pageNumber is 1-based; more pages follow while pageNumber < totalPages.
 */
public class XimaRecordsResponse {
    private int pageNumber;
    private int totalPages;
    private List<XimaRecordBean> pageContents;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<XimaRecordBean> getPageContents() {
        return pageContents;
    }

    public static class XimaRecordBean {
        private String pno;
        private String ximaType;
        /**
         * The rate and amounts are doubles, so decimals such as 0.1 are not exact. Format them to
         * the needed places before display; for example, String.format("%.2f", 0.1 + 0.2) gives
         * 0.30.
         */
        private double rate;
        private double validAmount;
        private double ximaAmount;
        private String ximaStatus;
        /**
         * The range is kept as one text value and is not split into a start and an end.
         */
        private String statisticsTimeRange;

        public String getPno() {
            return pno;
        }

        public String getXimaType() {
            return ximaType;
        }

        public double getRate() {
            return rate;
        }

        public double getValidAmount() {
            return validAmount;
        }

        public double getXimaAmount() {
            return ximaAmount;
        }

        public String getXimaStatus() {
            return ximaStatus;
        }

        public String getStatisticsTimeRange() {
            return statisticsTimeRange;
        }
    }
}
