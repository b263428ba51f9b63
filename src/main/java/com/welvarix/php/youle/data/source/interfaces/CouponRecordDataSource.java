/*
 * Declares one paged coupon-record request taking page and page size as ints.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface CouponRecordDataSource {

    void getCouponRecords(int page, int pageSize);
}
