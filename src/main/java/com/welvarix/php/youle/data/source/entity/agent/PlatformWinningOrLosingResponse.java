/*
 * Holds one page of platform win/loss records: paging counters, three statics totals, and a list
 * of PlatformWinningOrLosingBean rows. Each row describes one entry with its agent, platform,
 * login name, amounts and several int codes. Unlike the other responses in this package, statics3
 * and all three statics String fields have getters only. Outside code can read them but can fill
 * them only by writing the fields directly, for example by reflection. Every other member is a
 * plain getter and setter pair with no checks.
 */
package com.welvarix.php.youle.data.source.entity.agent;

import java.util.List;

public class PlatformWinningOrLosingResponse {

    private float statics3;
    private String statics3Str;
    private float statics2;
    private String statics2Str;
    private float statics1;
    private String statics1Str;
    private int totalRecords;
    private int pageNumber;
    private int totalPages;
    private int numberOfRecordsShown;
    private int size;
    /**
     * This page's rows; null until set, and returned as the same list reference, so changes made
     * through it show up here.
     */
    private List<PlatformWinningOrLosingBean> pageContents;

    public float getStatics2() {
        return statics2;
    }

    public void setStatics2(float statics2) {
        this.statics2 = statics2;
    }

    public float getStatics1() {
        return statics1;
    }

    public void setStatics1(float statics1) {
        this.statics1 = statics1;
    }

    /**
     * Read-only from outside this class: if the field is never written, this returns 0.0, and the
     * three Str getters below return null.
     */
    public float getStatics3() {
        return statics3;
    }

    public String getStatics3Str() {
        return statics3Str;
    }

    public String getStatics2Str() {
        return statics2Str;
    }

    public String getStatics1Str() {
        return statics1Str;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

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

    public int getNumberOfRecordsShown() {
        return numberOfRecordsShown;
    }

    public void setNumberOfRecordsShown(int numberOfRecordsShown) {
        this.numberOfRecordsShown = numberOfRecordsShown;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<PlatformWinningOrLosingBean> getPageContents() {
        return pageContents;
    }

    public void setPageContents(List<PlatformWinningOrLosingBean> pageContents) {
        this.pageContents = pageContents;
    }

    /**
     * One record row. type, flag and quickly are raw ints with no named values in this class, and
     * each reads 0 when never set.
     */
    public static class PlatformWinningOrLosingBean {

        /**
         * pno is a plain string; nothing here makes it unique across rows or requires it to be
         * non-null.
         */
        private String pno;
        private String agent;
        private int flag;
        private String platform;
        private int type;
        private String loginname;
        private String remark;
        private String proposer;
        /**
         * amount and bettotal are separate floats, and neither is derived from the other here;
         * each is limited to float's roughly seven significant digits.
         */
        private float amount;
        private float bettotal;
        /**
         * Creation time kept as text, with no parsing or time-zone handling.
         */
        private String tempCreateTime;
        private int quickly;
        /**
         * whereisfrom, remark and proposer are free strings stored without validation.
         */
        private String whereisfrom;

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

        public String getTempCreateTime() {
            return tempCreateTime;
        }

        public void setTempCreateTime(String tempCreateTime) {
            this.tempCreateTime = tempCreateTime;
        }
    }
}
