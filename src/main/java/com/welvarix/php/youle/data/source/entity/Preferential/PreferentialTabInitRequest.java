package com.welvarix.php.youle.data.source.entity.Preferential;

/**
 * Asks for one page of the offers of a type (the tab's itemNo).
 */
public class PreferentialTabInitRequest {
    private String type;
    private int pageIndex;
    private int pageSize;

    public PreferentialTabInitRequest(String type, int pageIndex, int pageSize) {
        this.type = type;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
