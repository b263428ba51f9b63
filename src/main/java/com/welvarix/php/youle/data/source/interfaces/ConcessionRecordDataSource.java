/*
 * Declares one paged concession-record request taking page and page size as ints.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface ConcessionRecordDataSource {

    void getConcessionRecords(int page, int pageSize);
}
