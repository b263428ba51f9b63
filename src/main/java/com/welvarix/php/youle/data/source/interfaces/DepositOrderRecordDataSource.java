/*
 * Declares one paged deposit-order record request taking page and page size as ints.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface DepositOrderRecordDataSource {

    void getDepositOrderRecords(int page,int pageSize);
}
