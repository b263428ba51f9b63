/*
 * Carries one page of records with paging counts, two float totals and a list of FriendRecordBean,
 * each pairing toplineuser and downlineuser strings with time strings, a type string, a float
 * money value and a remark. Values pass through plain accessors with no checks, so numeric fields
 * start at 0 and references at null.
 */
package com.welvarix.php.youle.data.source.entity.deposit;

import java.util.List;

public class FriendRecordsResponse {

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
     * The list holds inner FriendRecordBean instances; its reference is stored and returned
     * without copying.
     */
    private List<FriendRecordBean> pageContents;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * totalPages is stored as given and not derived from totalRecords and size; 45 records at 10
     * per page would need it set to 5 by the caller.
     */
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
     * Returns the stored list itself; changes through it alter this response, and it is null until
     * set.
     */
    public List<FriendRecordBean> getPageContents() {
        return pageContents;
    }

    public void setPageContents(List<FriendRecordBean> pageContents) {
        this.pageContents = pageContents;
    }

    /**
     * statics1 is not computed from the beans' money values; it holds only what was set.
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
     * numberOfRecordsShown is kept apart from pageContents.size() and can differ from it.
     */
    public int getNumberOfRecordsShown() {
        return numberOfRecordsShown;
    }

    public void setNumberOfRecordsShown(int numberOfRecordsShown) {
        this.numberOfRecordsShown = numberOfRecordsShown;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing FriendRecordsResponse and is
     * built as outer.new FriendRecordBean().
     */
    public class FriendRecordBean {

        /**
         * id is an int here, so it reads 0 when never set.
         */
        private int id;
        /**
         * 最高账户
         */
        private String toplineuser;
        /**
         * 下线帐号
         */
        private String downlineuser;
        /**
         * 時間
         */
        private String createtime;
        /**
         * 時間
         */
        private String tempCreateTime;
        /**
         * 类型
         */
        private String type;
        /**
         * 金额
         */
        private float money;
        /**
         * 放送时间
         */
        private String distributeDate;
        /**
         * 备注
         */
        private String remark;

        /**
         * Unlike ConcessionRecordBean and CouponRecordBean, type here is a String, not an int, so
         * no numeric code is stored.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * money is a float, keeping about seven significant digits; 12345678.9 reads back as
         * 12345679.0.
         */
        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        /**
         * distributeDate is a plain string; no date parsing or comparison with createtime happens
         * here.
         */
        public String getDistributeDate() {
            return distributeDate;
        }

        public void setDistributeDate(String distributeDate) {
            this.distributeDate = distributeDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getToplineuser() {
            return toplineuser;
        }

        public void setToplineuser(String toplineuser) {
            this.toplineuser = toplineuser;
        }

        public String getDownlineuser() {
            return downlineuser;
        }

        public void setDownlineuser(String downlineuser) {
            this.downlineuser = downlineuser;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        /**
         * tempCreateTime is separate from createtime; setting one leaves the other unchanged.
         */
        public String getTempCreateTime() {
            return tempCreateTime;
        }

        public void setTempCreateTime(String tempCreateTime) {
            this.tempCreateTime = tempCreateTime;
        }

        /**
         * In this output, createtime appears under the key createtime, and tempCreateTime follows
         * under its own key.
         */
        @Override
        public String toString() {
            return "FriendRecordBean{" +
                    "id=" + id +
                    ", toplineuser='" + toplineuser + '\'' +
                    ", downlineuser='" + downlineuser + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", tempCreateTime='" + tempCreateTime + '\'' +
                    ", type='" + type + '\'' +
                    ", money=" + money +
                    ", distributeDate='" + distributeDate + '\'' +
                    ", remark='" + remark + '\'' +
                    '}';
        }
    }
}
