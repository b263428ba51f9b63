/*
 * Carries one page of records: paging counts, two float totals and a list of CouponRecordBean,
 * each a record with strings, int flags and float amounts. All values go in and out through plain
 * accessors with no checks or derivation, so numeric fields start at 0 and references at null.
 * toString renders the page and, through the list, each bean's own toString.
 */
package com.welvarix.php.youle.data.source.entity.deposit;

import java.util.List;

/**
 * pageContents holds CouponRecordsResponse.CouponRecordBean. The paging values are stored as
 * received, with no relation between them enforced.
 */
public class CouponRecordsResponse {

    /**
     * 页码
     */
    private int pageNumber;
    /**
     * 最大页码
     */
    private int totalPages;
    /**
     * 每页数量
     */
    private int size;
    /**
     * 总金额
     */
    private float statics1;
    /**
     * 固定
     */
    private float statics2;
    /**
     * 总数
     */
    private int totalRecords;
    /**
     * 每页数量
     */
    private int numberOfRecordsShown;
    /**
     * 详情
     */
    private List<CouponRecordBean> pageContents;

    /**
     * Returns pageNumber as stored; nothing here checks it against totalPages, so a value above
     * totalPages is kept.
     */
    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * totalPages is stored as set; for 45 records at 10 per page it would be 5 only if the caller
     * sets it so.
     */
    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * size and numberOfRecordsShown are separate fields; setting one leaves the other unchanged.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * statics1 is not summed from pageContents; it holds whatever value was set, 0 by default.
     */
    public float getStatics1() {
        return statics1;
    }

    public void setStatics1(float statics1) {
        this.statics1 = statics1;
    }

    public float getStatics2() {
        return statics2;
    }

    public void setStatics2(float statics2) {
        this.statics2 = statics2;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     * totalRecords is independent of pageContents.size(); a page of 10 beans can carry a total of
     * 45.
     */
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
     * Returns the stored list itself, so callers that add or remove beans change this response.
     */
    public List<CouponRecordBean> getPageContents() {
        return pageContents;
    }

    /**
     * Keeps the given list reference rather than copying it; passing null makes getPageContents
     * return null.
     */
    public void setPageContents(List<CouponRecordBean> pageContents) {
        this.pageContents = pageContents;
    }

    @Override
    public String toString() {
        // The list part calls each CouponRecordBean's toString; a null list prints as
        // pageContents=null.
        return "CouponRecordsResponse{" +
                "pageNumber=" + pageNumber +
                ", totalPages=" + totalPages +
                ", size=" + size +
                ", statics1=" + statics1 +
                ", statics2=" + statics2 +
                ", totalRecords=" + totalRecords +
                ", numberOfRecordsShown=" + numberOfRecordsShown +
                ", pageContents=" + pageContents +
                '}';
    }

    /**
     * This is a non-static inner class tied to an enclosing CouponRecordsResponse, so it is built
     * as outer.new CouponRecordBean(). Unlike the ConcessionRecordBean in
     * ConcessionRecordsResponse, it has betMultiples and shippingCode but no remark or amount_str.
     */
    public class CouponRecordBean {

        /**
         * 單号
         */
        private String pno;
        /**
         * 申请人
         */
        private String proposer;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 执行时间
         */
        private String executeTime;
        /**
         * 类型
         */
        private int type;
        /**
         * 类型
         */
        private String typeString;
        /**
         * 是不是快速到账
         */
        private int quickly;
        /**
         * 会员账号
         */
        private String loginname;
        /**
         * 转账金额
         */
        private float amount;
        /**
         * 代理點
         */
        private String agent;
        /**
         * 状态
         */
        private int flag;
        /**
         * 状态
         */
        private String flagString;
        /**
         * 来自哪里
         */
        private String whereisfrom;
        /**
         * These four int fields are carried as set, with no meaning given in this class, and read
         * 0 until set.
         */
        private int msflag;
        private int mstype;
        private int passflag;
        private int unknowflag;
        /**
         * 创建时间
         */
        private String tempCreateTime;
        /**
         * 数量
         */
        private float gifTamount;

        /**
         * betMultiples is kept as a string, not a number, so no arithmetic or parsing happens
         * here.
         */
        private String betMultiples;

        /**
         * shippingCode has accessors but is not part of the toString output.
         */
        private String shippingCode;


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

        /**
         * createTime and executeTime are plain strings; no date parsing or ordering check happens
         * here.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getExecuteTime() {
            return executeTime;
        }

        public void setExecuteTime(String executeTime) {
            this.executeTime = executeTime;
        }

        /**
         * type and typeString are independent; setting the int does not update the string.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeString() {
            return typeString;
        }

        public void setTypeString(String typeString) {
            this.typeString = typeString;
        }

        /**
         * quickly is an int with no range check, so any value is stored.
         */
        public int getQuickly() {
            return quickly;
        }

        public void setQuickly(int quickly) {
            this.quickly = quickly;
        }

        /**
         * loginname is stored as given, with no format or emptiness check.
         */
        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        /**
         * amount is a float, so about seven significant digits survive; 12345678.9 reads back as
         * 12345679.0.
         */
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

        /**
         * flag and flagString are separate, and nothing keeps them in step.
         */
        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getFlagString() {
            return flagString;
        }

        public void setFlagString(String flagString) {
            this.flagString = flagString;
        }

        public String getWhereisfrom() {
            return whereisfrom;
        }

        public void setWhereisfrom(String whereisfrom) {
            this.whereisfrom = whereisfrom;
        }

        public int getMsflag() {
            return msflag;
        }

        public void setMsflag(int msflag) {
            this.msflag = msflag;
        }

        public int getMstype() {
            return mstype;
        }

        public void setMstype(int mstype) {
            this.mstype = mstype;
        }

        public int getPassflag() {
            return passflag;
        }

        public void setPassflag(int passflag) {
            this.passflag = passflag;
        }

        public int getUnknowflag() {
            return unknowflag;
        }

        public void setUnknowflag(int unknowflag) {
            this.unknowflag = unknowflag;
        }

        /**
         * tempCreateTime is a second time string beside createTime; no code fills one from the
         * other.
         */
        public String getTempCreateTime() {
            return tempCreateTime;
        }

        public void setTempCreateTime(String tempCreateTime) {
            this.tempCreateTime = tempCreateTime;
        }

        /**
         * gifTamount is its own float, unrelated in code to amount.
         */
        public float getGifTamount() {
            return gifTamount;
        }

        public void setGifTamount(float gifTamount) {
            this.gifTamount = gifTamount;
        }

        public String getBetMultiples() {
            return betMultiples;
        }

        /**
         * Any string, including null, is accepted; toString then prints betMultiples='null'.
         */
        public void setBetMultiples(String betMultiples) {
            this.betMultiples = betMultiples;
        }

        public String getShippingCode() {
            return shippingCode;
        }

        public void setShippingCode(String shippingCode) {
            this.shippingCode = shippingCode;
        }

        @Override
        public String toString() {
            // amount is printed under the key transferAmount, and shippingCode is left out while
            // betMultiples is printed in quotes.
            return "CouponRecordBean{" +
                    "pno='" + pno + '\'' +
                    ", proposer='" + proposer + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", executeTime='" + executeTime + '\'' +
                    ", type=" + type +
                    ", typeString='" + typeString + '\'' +
                    ", quickly=" + quickly +
                    ", loginname='" + loginname + '\'' +
                    ", transferAmount=" + amount +
                    ", agent='" + agent + '\'' +
                    ", flag=" + flag +
                    ", flagString='" + flagString + '\'' +
                    ", whereisfrom='" + whereisfrom + '\'' +
                    ", msflag=" + msflag +
                    ", mstype=" + mstype +
                    ", passflag=" + passflag +
                    ", unknowflag=" + unknowflag +
                    ", tempCreateTime='" + tempCreateTime + '\'' +
                    ", gifTamount=" + gifTamount +
                    ", betMultiples='" + betMultiples + '\'' +
                    '}';
        }
    }
}
