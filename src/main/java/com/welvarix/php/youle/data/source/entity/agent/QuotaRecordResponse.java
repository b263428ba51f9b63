/*
 * Holds one page of quota records: paging counters, three statics totals as floats with String
 * forms, and a list of QuotaRecordBean rows. Each row pairs its credit, newCredit and remit floats
 * with separate *_str strings, and also holds an id, login name, type, type name, remark and
 * creation time as text. Getters and setters only store and return values, so nothing checks how
 * credit, remit and newCredit relate.
 */
package com.welvarix.php.youle.data.source.entity.agent;

import java.util.List;

public class QuotaRecordResponse {

    /**
     * The statics floats and their Str partners are independent fields; setting statics1 to 10.5
     * leaves statics1Str unchanged, null if it was never set.
     */
    private float statics1;
    private String statics1Str;
    private float statics3;
    private String statics3Str;
    private int totalRecords;
    private int pageNumber;
    private int totalPages;
    private int numberOfRecordsShown;
    private float statics2;
    private String statics2Str;
    private int size;
    /**
     * This page's rows; null until set, and the getter returns the stored list itself, not a copy.
     */
    private List<QuotaRecordBean> pageContents;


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

    public List<QuotaRecordBean> getPageContents() {
        return pageContents;
    }

    public void setPageContents(List<QuotaRecordBean> pageContents) {
        this.pageContents = pageContents;
    }

    /**
     * One quota record row; every field is set independently through its own setter.
     */
    public static class QuotaRecordBean {

        private String id;
        private String loginname;
        /**
         * type is kept as a String here, unlike the int codes in the platform win/loss rows.
         * typeName is a separate string and is never derived from it.
         */
        private String type;
        /**
         * credit, newCredit and remit are independent floats; for example, setting remit to 50
         * leaves credit and newCredit as they were.
         */
        private float credit;
        private float newCredit;
        private float remit;
        private String remark;
        /**
         * Creation time kept as text, not parsed, so any format passes through unchanged.
         */
        private String tempCreateTime;
        /**
         * The *_str fields have underscore names and are set apart from their float partners, so
         * credit_str can be null while credit is 100.0.
         */
        private String credit_str;
        private String newCredit_str;
        private String remit_str;
        private String typeName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public float getRemit() {
            return remit;
        }

        public void setRemit(float remit) {
            this.remit = remit;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTempCreateTime() {
            return tempCreateTime;
        }

        public void setTempCreateTime(String tempCreateTime) {
            this.tempCreateTime = tempCreateTime;
        }

        public String getCredit_str() {
            return credit_str;
        }

        public void setCredit_str(String credit_str) {
            this.credit_str = credit_str;
        }

        public String getNewCredit_str() {
            return newCredit_str;
        }

        public void setNewCredit_str(String newCredit_str) {
            this.newCredit_str = newCredit_str;
        }

        public String getRemit_str() {
            return remit_str;
        }

        public void setRemit_str(String remit_str) {
            this.remit_str = remit_str;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
