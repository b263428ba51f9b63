/*
 * Holds one page of offline proposal records: paging counters, three statics totals as floats with
 * matching String fields, and a list of OfflineProposalBean rows. Each row carries a login name, a
 * creation time as text, a money amount, a gift amount and a type name. The class only stores
 * these values, so statics1 to statics3 are whatever was set, not sums computed from the rows.
 */
package com.welvarix.php.youle.data.source.entity.agent;

import java.util.List;

public class OfflineProposalResponse {

    /**
     * Each float total has a String field of the same stem that is set on its own; before any
     * setter runs, the float reads 0.0 and the String reads null.
     */
    private float statics3;
    private String statics3Str;
    private int totalRecords;
    private int pageNumber;
    private int totalPages;
    private int size;
    private String statics2Str;
    private float statics2;
    private String statics1Str;
    private float statics1;
    private int numberOfRecordsShown;
    /**
     * This page's rows; null until set, and the getter returns the stored list itself rather than
     * a copy.
     */
    private List<OfflineProposalBean> pageContents;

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

    public int getNumberOfRecordsShown() {
        return numberOfRecordsShown;
    }

    public void setNumberOfRecordsShown(int numberOfRecordsShown) {
        this.numberOfRecordsShown = numberOfRecordsShown;
    }

    public String getStatics1Str() {
        return statics1Str;
    }

    public void setStatics1Str(String statics1Str) {
        this.statics1Str = statics1Str;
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

    public List<OfflineProposalBean> getPageContents() {
        return pageContents;
    }

    public void setPageContents(List<OfflineProposalBean> pageContents) {
        this.pageContents = pageContents;
    }

    /**
     * One proposal record. money and giftAmount are separate floats, and no total of the two is
     * kept.
     */
    public static class OfflineProposalBean {

        private String loginname;
        /**
         * Creation time kept as text, not parsed, so any format is accepted unchanged.
         */
        private String tempCreateTime;
        private float money;
        private float giftAmount;
        /**
         * typeName is a display string stored as given; no type code sits beside it in this row.
         */
        private String typeName;

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public String getTempCreateTime() {
            return tempCreateTime;
        }

        public void setTempCreateTime(String tempCreateTime) {
            this.tempCreateTime = tempCreateTime;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public float getGiftAmount() {
            return giftAmount;
        }

        public void setGiftAmount(float giftAmount) {
            this.giftAmount = giftAmount;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
