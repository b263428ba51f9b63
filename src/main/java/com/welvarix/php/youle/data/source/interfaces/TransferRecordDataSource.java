/*
 * Declares one paged transfer-record request taking page and page size as ints.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface TransferRecordDataSource {
    void getTransferRecords(int page, int pageSize);
}
