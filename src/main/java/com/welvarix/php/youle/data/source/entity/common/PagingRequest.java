package com.welvarix.php.youle.data.source.entity.common;

/**
 * Paging payload: which page (1-based) and how many records per page.
 */
public class PagingRequest {
    private int pageIndex;
    private int pageSize;

    public PagingRequest() {
    }

    public PagingRequest(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
