/*
 * Declares one void request for records, paged by page number and page size.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface XimaRecordDataSource {
    void getXimaRecords(int pageNo, int pageSize);
}
