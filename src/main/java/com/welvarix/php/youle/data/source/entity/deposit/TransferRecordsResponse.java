/*
 * Carries one page of records with paging counts, two float totals and a list of
 * TransferRecordBean, each holding source and target strings, a source_to_target string, float
 * remit, credit and newCredit values, a flag and time strings. All values pass through plain
 * accessors without checks or derivation, so numeric fields start at 0 and references at null.
 * toString renders the page and each bean through the list.
 */
package com.welvarix.php.youle.data.source.entity.deposit;

import java.util.List;

public class TransferRecordsResponse {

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
     * 情报数量
     */
    private int totalRecords;
    /**
     * 每页数量
     */
    private int numberOfRecordsShown;
    /**
     * Holds inner TransferRecordBean instances; the reference is stored and returned without
     * copying.
     */
    private List<TransferRecordBean> pageContents;

    /**
     * totalPages is stored as set; nothing derives it from totalRecords and size, so 45 records at
     * 10 per page give 5 only if the caller sets 5.
     */
    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * statics1 is not summed from the beans' remit values; it holds only what was set.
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
     * numberOfRecordsShown is independent of pageContents.size().
     */
    public int getNumberOfRecordsShown() {
        return numberOfRecordsShown;
    }

    public void setNumberOfRecordsShown(int numberOfRecordsShown) {
        this.numberOfRecordsShown = numberOfRecordsShown;
    }

    /**
     * Returns the stored list itself, so edits through it change this response.
     */
    public List<TransferRecordBean> getPageContents() {
        return pageContents;
    }

    public void setPageContents(List<TransferRecordBean> pageContents) {
        this.pageContents = pageContents;
    }

    @Override
    public String toString() {
        return "TransferRecordsResponse{" +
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
     * A non-static inner class, so each instance needs an enclosing TransferRecordsResponse and is
     * created as outer.new TransferRecordBean().
     */
    public class TransferRecordBean {

        /**
         * id is a String here, while toString prints it without quotes.
         */
        private String id;
        private String source;
        private String target;
        /**
         * source_to_target is stored on its own; no code builds it from source and target, so the
         * three can disagree.
         */
        private String source_to_target;
        /**
         * remit, credit and newCredit are separate floats; for credit 100 and remit 30, newCredit
         * is not set to 70 or 130 by any code here, only by its setter.
         */
        private float remit;
        private String loginname;
        private String createtime;
        private float credit;
        private float newCredit;
        /**
         * flag is an int with no range check; it reads 0 until set.
         */
        private int flag;
        private String remark;
        private String tempCreateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getSource_to_target() {
            return source_to_target;
        }

        public void setSource_to_target(String source_to_target) {
            this.source_to_target = source_to_target;
        }

        /**
         * Float storage keeps about seven significant digits, so 12345678.9 reads back as
         * 12345679.0.
         */
        public float getRemit() {
            return remit;
        }

        public void setRemit(float remit) {
            this.remit = remit;
        }

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public float getCredit() {
            return credit;
        }

        public void setCredit(float credit) {
            this.credit = credit;
        }

        public float getNewCredit() {
            return newCredit;
        }

        public void setNewCredit(float newCredit) {
            this.newCredit = newCredit;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * remark is stored as given, null included; toString then prints remark='null'.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTempCreateTime() {
            return tempCreateTime;
        }

        public void setTempCreateTime(String tempCreateTime) {
            this.tempCreateTime = tempCreateTime;
        }

        /**
         * In this output, createtime appears under the key createtime, and
         * tempCreateTime follows under its own key at the end.
         */
        @Override
        public String toString() {
            return "TransferRecordBean{" +
                    "id=" + id +
                    ", source='" + source + '\'' +
                    ", target='" + target + '\'' +
                    ", source_to_target='" + source_to_target + '\'' +
                    ", remit=" + remit +
                    ", loginname='" + loginname + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", credit=" + credit +
                    ", newCredit=" + newCredit +
                    ", flag=" + flag +
                    ", remark='" + remark + '\'' +
                    ", tempCreateTime='" + tempCreateTime + '\'' +
                    '}';
        }
    }
}
