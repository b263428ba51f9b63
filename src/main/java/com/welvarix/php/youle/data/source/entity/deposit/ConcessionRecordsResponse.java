/*
 * Carries one page of records with paging values, two float totals and a list of
 * ConcessionRecordBean instances, one per record, in pageContents. Every field is set and read
 * through plain accessors with no checks, so numeric fields start at 0 and references at null
 * until set. Nothing here derives one paging value from another. toString nests each bean's own
 * toString inside the list output.
 */
package com.welvarix.php.youle.data.source.entity.deposit;

import java.util.List;

/**
 * Amounts here are float, which keeps about seven significant digits, so a value such as
 * 12345678.9 is held as 12345679.0.
 */
public class ConcessionRecordsResponse {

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
    private List<ConcessionRecordBean> pageContents;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * totalPages is stored as given; 45 records at 10 per page would span 5 pages, but no code
     * here computes that, so callers must set it themselves.
     */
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
     * statics1 and statics2 are independent floats; neither is summed from pageContents, so they
     * can disagree with the listed amounts.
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

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * numberOfRecordsShown is kept apart from pageContents and is not updated when the list
     * changes, so it may differ from pageContents.size().
     */
    public int getNumberOfRecordsShown() {
        return numberOfRecordsShown;
    }

    public void setNumberOfRecordsShown(int numberOfRecordsShown) {
        this.numberOfRecordsShown = numberOfRecordsShown;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this response;
     * it is null if never set.
     */
    public List<ConcessionRecordBean> getPageContents() {
        return pageContents;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are seen here.
     */
    public void setPageContents(List<ConcessionRecordBean> pageContents) {
        this.pageContents = pageContents;
    }

    @Override
    public String toString() {
        // Prints pageContents through the list's own toString, which calls each bean's toString; a
        // null list prints as null.
        return "ConcessionRecordsResponse{" +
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
     * A non-static inner class, so each instance needs an enclosing ConcessionRecordsResponse and
     * is built as outer.new ConcessionRecordBean(); it holds one record's strings, int flags and
     * float amounts behind plain accessors.
     */
    public class ConcessionRecordBean {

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
         * 备注
         */
        private String remark;
        /**
         * These four int values are stored and returned as set, with no meaning assigned in this
         * class; each is 0 until set.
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
         * amount_str is a separate string with no link to the float amount; setting one never
         * updates the other.
         */
        private String amount_str;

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
         * type and typeString are stored separately; setting type does not fill typeString, so the
         * two can disagree.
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

        public int getQuickly() {
            return quickly;
        }

        /**
         * quickly is an int, not a boolean; any value is accepted and stored.
         */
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

        /**
         * setAmount stores the float as given; zero or negative amounts are accepted.
         */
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
         * Likewise flag and flagString are independent, and nothing maps one to the other.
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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
         * tempCreateTime is separate from createTime, and no code copies or parses either string.
         */
        public String getTempCreateTime() {
            return tempCreateTime;
        }

        public void setTempCreateTime(String tempCreateTime) {
            this.tempCreateTime = tempCreateTime;
        }

        public float getGifTamount() {
            return gifTamount;
        }

        /**
         * gifTamount is its own float, separate from amount; nothing adds or compares them.
         */
        public void setGifTamount(float gifTamount) {
            this.gifTamount = gifTamount;
        }

        public String getAmount_str() {
            return amount_str;
        }

        public void setAmount_str(String amount_str) {
            this.amount_str = amount_str;
        }

        @Override
        public String toString() {
            // Prints amount under the key transferAmount and leaves amount_str out; a null string
            // field prints as 'null' inside its quotes.
            return "ConcessionRecordBean{" +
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
                    ", remark='" + remark + '\'' +
                    ", msflag=" + msflag +
                    ", mstype=" + mstype +
                    ", passflag=" + passflag +
                    ", unknowflag=" + unknowflag +
                    ", tempCreateTime='" + tempCreateTime + '\'' +
                    ", gifTamount=" + gifTamount +
                    '}';
        }
    }

}
