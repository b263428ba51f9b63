/*
 * Declares one point-record query whose parameters all travel in a single PointRecordsRequest
 * object.
 */
package com.welvarix.php.youle.data.source.interfaces;

import com.welvarix.php.youle.data.source.entity.deposit.PointRecordsRequest;

public interface PointRecordDataSource {

    void getPointRecords(PointRecordsRequest request);
}
