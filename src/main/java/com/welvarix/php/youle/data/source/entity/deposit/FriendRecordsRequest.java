/*
 * Carries a paging request made of a page index, a page size and a query type string, all fixed
 * through the single three-argument constructor and changeable through setters.
 */
package com.welvarix.php.youle.data.source.entity.deposit;

public class FriendRecordsRequest {

    /**
     * 页码
     */
    private int pageIndex;
    /**
     * 每页数量
     */
    private int pageSize;
    /**
     * 查询类型
     */
    private String friendtype;

    /**
     * As the only constructor, it leaves the class without a no-argument constructor; values are
     * stored unchecked, so a zero or negative pageIndex or pageSize is kept.
     */
    public FriendRecordsRequest(int pageIndex, int pageSize, String friendtype) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.friendtype = friendtype;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getFriendtype() {
        return friendtype;
    }

    public void setFriendtype(String friendtype) {
        this.friendtype = friendtype;
    }

    @Override
    public String toString() {
        // friendtype is printed in quotes, so null shows as friendtype='null'.
        return "FriendRecordsRequest{" +
                "pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", friendtype='" + friendtype + '\'' +
                '}';
    }
}
