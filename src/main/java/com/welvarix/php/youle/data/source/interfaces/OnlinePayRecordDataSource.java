/*
 * Declares one paged online-payment record request taking page and page size as ints.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface OnlinePayRecordDataSource {
    void onlinePayRecord(int page,int pageSize);
}
