/*
 * Models one page of per-day commission data as it arrives as JSON. The page has top-level paging
 * counters, three statics totals each paired with a String field, and a list of PageContent rows,
 * each keyed by a nested IdBean. Gson's SerializedName appears once, on IdBean, so the JSON key
 * tempCreateDate fills that bean's createdate field; no other field carries an annotation. Values
 * are stored and returned as given, with no checks, conversions or computed fields.
 */
package com.welvarix.php.youle.data.source.entity.agent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentDayCommissionResponse {

    private int pageNumber;
    private int totalPages;
    private int size;
    /**
     * Each statics value is a double paired with a String field of the same stem; the two are set
     * separately and nothing keeps them in step, so statics1 can read 0.0 while statics1Str is
     * null. A double keeps about 15 to 16 significant digits.
     */
    private double statics1;
    private String statics1Str;
    private double statics2;
    private String statics2Str;
    private double statics3;
    private String statics3Str;
    /**
     * Paging counters are stored as plain ints and never cross-checked here; a missing JSON key
     * leaves the counter at 0.
     */
    private int totalRecords;
    private int numberOfRecordsShown;
    /**
     * Holds this page's rows. A response without this key leaves it null rather than empty, and
     * the getter returns this same list, so edits made through it change the response.
     */
    private List<PageContent> pageContents;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public double getStatics1() {
        return statics1;
    }

    public void setStatics1(double statics1) {
        this.statics1 = statics1;
    }

    public String getStatics1Str() {
        return statics1Str;
    }

    public void setStatics1Str(String statics1Str) {
        this.statics1Str = statics1Str;
    }

    public double getStatics2() {
        return statics2;
    }

    public void setStatics2(double statics2) {
        this.statics2 = statics2;
    }

    public String getStatics2Str() {
        return statics2Str;
    }

    public void setStatics2Str(String statics2Str) {
        this.statics2Str = statics2Str;
    }

    public double getStatics3() {
        return statics3;
    }

    public void setStatics3(double statics3) {
        this.statics3 = statics3;
    }

    public String getStatics3Str() {
        return statics3Str;
    }

    public void setStatics3Str(String statics3Str) {
        this.statics3Str = statics3Str;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public int getNumberOfRecordsShown() {
        return numberOfRecordsShown;
    }

    public void setNumberOfRecordsShown(int numberOfRecordsShown) {
        this.numberOfRecordsShown = numberOfRecordsShown;
    }

    public List<PageContent> getPageContents() {
        return pageContents;
    }

    public void setPageContents(List<PageContent> pageContents) {
        this.pageContents = pageContents;
    }

    /**
     * One row of the page: a composite key in id, numeric totals each paired with a String field,
     * an int flag, and two time values kept as text.
     */
    public static class PageContent {

        private IdBean id;
        private double profitall;
        private String profitallStr;
        private double couponfee;
        private String couponfeeStr;
        private double ximafee;
        private String ximafeeStr;
        private double amount;
        private String amountStr;
        /**
         * flag is a raw int with no named values in this class; when absent from the JSON it reads
         * 0, so a 0 cannot be told apart from a missing key.
         */
        private int flag;
        /**
         * Both times are plain strings, not parsed dates, so any format passes through unchanged.
         */
        private String tempExcuteTime;
        /**
         * This tempCreateDate belongs to the row itself and is separate from IdBean's createdate,
         * which is filled from the key of the same name one level down, inside id.
         */
        private String tempCreateDate;

        public IdBean getId() {
            return id;
        }

        public void setId(IdBean id) {
            this.id = id;
        }

        public double getProfitall() {
            return profitall;
        }

        public void setProfitall(double profitall) {
            this.profitall = profitall;
        }

        public String getProfitallStr() {
            return profitallStr;
        }

        public void setProfitallStr(String profitallStr) {
            this.profitallStr = profitallStr;
        }

        public String getTempCreateDate() {
            return tempCreateDate;
        }

        public void setTempCreateDate(String tempCreateDate) {
            this.tempCreateDate = tempCreateDate;
        }

        public double getCouponfee() {
            return couponfee;
        }

        public void setCouponfee(double couponfee) {
            this.couponfee = couponfee;
        }

        public String getCouponfeeStr() {
            return couponfeeStr;
        }

        public void setCouponfeeStr(String couponfeeStr) {
            this.couponfeeStr = couponfeeStr;
        }

        public double getXimafee() {
            return ximafee;
        }

        public void setXimafee(double ximafee) {
            this.ximafee = ximafee;
        }

        public String getXimafeeStr() {
            return ximafeeStr;
        }

        public void setXimafeeStr(String ximafeeStr) {
            this.ximafeeStr = ximafeeStr;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getAmountStr() {
            return amountStr;
        }

        public void setAmountStr(String amountStr) {
            this.amountStr = amountStr;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getTempExcuteTime() {
            return tempExcuteTime;
        }

        public void setTempExcuteTime(String tempExcuteTime) {
            this.tempExcuteTime = tempExcuteTime;
        }

        /**
         * Composite identifier of a row, made of a creation-date string and a platform string.
         */
        public static class IdBean {
            /**
             * Gson reads and writes this field under the key tempCreateDate, so
             * {"id":{"tempCreateDate":"x"}} gives getCreatedate() equal to "x", while a key named
             * createdate is not read into it.
             */
            @SerializedName("tempCreateDate")
            private String createdate;
            private String platform;

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }
        }

    }
}
