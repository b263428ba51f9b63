/*
 * Declares a paged complaint-record listing and a single-complaint detail lookup keyed by order
 * number.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface ComplaintRecordDataSource {

    void getComplaintRecords(int page, int pageSize);

    void getComplaintDetail(String orderNo);
}
