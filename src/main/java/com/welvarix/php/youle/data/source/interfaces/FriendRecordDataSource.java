/*
 * Declares one friend-record query whose parameters all travel in a single FriendRecordsRequest
 * object.
 */
package com.welvarix.php.youle.data.source.interfaces;

import com.welvarix.php.youle.data.source.entity.deposit.FriendRecordsRequest;

public interface FriendRecordDataSource {

    void getFriendRecords(FriendRecordsRequest request);
}
