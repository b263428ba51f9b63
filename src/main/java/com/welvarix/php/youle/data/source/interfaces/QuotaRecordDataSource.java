/*
 * Declares one paged quota-record query bounded by string start and end times.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface QuotaRecordDataSource {

    void getQuotaRecordDatas(String startTime, String endTime, int page, int pageSize);
}
