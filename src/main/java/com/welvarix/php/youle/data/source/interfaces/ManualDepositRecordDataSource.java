/*
 * Declares one paged cash-in record request taking page and page size as ints.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface ManualDepositRecordDataSource {

    void getCashinRecords(int page,int pageSize);
}
