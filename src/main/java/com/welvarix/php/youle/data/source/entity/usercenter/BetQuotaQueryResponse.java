/*
 * Describes one page of records: paging counters, three float statics values each paired with a
 * String twin, and a list of BetQuotaRecordBean rows. Every field is independent and set through
 * its own setter. No method derives one value from another, so the page counters, the list length
 * and the float/String pairs only agree if whoever fills the object keeps them in step. Field
 * declarations are split around the accessors, which changes nothing at runtime.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

import java.util.List;

public class BetQuotaQueryResponse {
    /**
     * Nothing here checks pageNumber against totalPages or size; counters that are never set stay
     * at 0.
     */
    private int pageNumber;
    private int totalPages;
    private int size;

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

    /**
     * Returns the float form. The matching statics1Str is stored separately and is not derived
     * from this value, so the two can disagree.
     */
    public float getStatics1() {
        return statics1;
    }

    public void setStatics1(float statics1) {
        this.statics1 = statics1;
    }

    public String getStatics1Str() {
        return statics1Str;
    }

    public void setStatics1Str(String statics1Str) {
        this.statics1Str = statics1Str;
    }

    public float getStatics2() {
        return statics2;
    }

    public void setStatics2(float statics2) {
        this.statics2 = statics2;
    }

    public String getStatics2Str() {
        return statics2Str;
    }

    public void setStatics2Str(String statics2Str) {
        this.statics2Str = statics2Str;
    }

    public float getStatics3() {
        return statics3;
    }

    public void setStatics3(float statics3) {
        this.statics3 = statics3;
    }

    public String getStatics3Str() {
        return statics3Str;
    }

    public void setStatics3Str(String statics3Str) {
        this.statics3Str = statics3Str;
    }

    /**
     * totalRecords and numberOfRecordsShown are stored as given; no code compares them with size
     * or with the length of pageContents.
     */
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

    /**
     * These fields are declared after their accessors; Java allows this, and the position has no
     * effect on how the class behaves.
     */
    private float statics1;
    private String statics1Str;
    private float statics2;
    private String statics2Str;
    private float statics3;
    private String statics3Str;
    private int totalRecords;
    private int numberOfRecordsShown;

    public List<BetQuotaRecordBean> getPageContents() {
        return pageContents;
    }

    public void setPageContents(List<BetQuotaRecordBean> pageContents) {
        this.pageContents = pageContents;
    }

    /**
     * Stays null until setPageContents is called. The list reference is stored and returned
     * without copying, so changes made by a caller show through to every holder of this object.
     */
    private List<BetQuotaRecordBean> pageContents;

    /**
     * Static nested row type for one record. Like its parent, it only stores values, and pairs
     * such as amount/amountStr and bettotal/bettotalStr are set independently of each other.
     */
    public static class BetQuotaRecordBean {
        private String pno;
        private String proposer;
        /**
         * type, quickly and flag are bare ints with no named constants here, so this class does
         * not fix their allowed values.
         */
        private int type;
        private int quickly;
        private String loginname;
        private float amount;
        private String amountStr;
        private String agent;
        private int flag;
        private String whereisfrom;
        private String remark;
        /**
         * The time is kept as a String, so no parsing or format check happens at this level.
         */
        private String tempCreateTime;
        private String platform;
        private float bettotal;
        private String bettotalStr;

        public String getPno() {
            return pno;
        }

        public void setPno(String pno) {
            this.pno = pno;
        }

        public String getProposer() {
            return proposer;
        }

        public void setProposer(String proposer) {
            this.proposer = proposer;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getQuickly() {
            return quickly;
        }

        public void setQuickly(int quickly) {
            this.quickly = quickly;
        }

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getAmountStr() {
            return amountStr;
        }

        public void setAmountStr(String amountStr) {
            this.amountStr = amountStr;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getWhereisfrom() {
            return whereisfrom;
        }

        public void setWhereisfrom(String whereisfrom) {
            this.whereisfrom = whereisfrom;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public float getBettotal() {
            return bettotal;
        }

        public void setBettotal(float bettotal) {
            this.bettotal = bettotal;
        }

        public String getBettotalStr() {
            return bettotalStr;
        }

        public void setBettotalStr(String bettotalStr) {
            this.bettotalStr = bettotalStr;
        }

        public String getTempCreateTime() {
            return tempCreateTime;
        }

        public void setTempCreateTime(String tempCreateTime) {
            this.tempCreateTime = tempCreateTime;
        }
    }

}
