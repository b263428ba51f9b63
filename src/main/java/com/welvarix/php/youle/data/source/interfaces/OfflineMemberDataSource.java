/*
 * Declares one paged offline-member query bounded by string start and end times.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface OfflineMemberDataSource {

    void getOfflineMemberDatas(String startTime, String endTime, int page, int pageSize);
}
