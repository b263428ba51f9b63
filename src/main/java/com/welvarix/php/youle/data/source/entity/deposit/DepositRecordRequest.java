package com.welvarix.php.youle.data.source.entity.deposit;

import com.welvarix.php.youle.data.source.entity.common.PagingRequest;

/**
 * Paging payload shared by the record queries (deposits, withdrawals, xima, coupons...).
 */
public class DepositRecordRequest extends PagingRequest {
    public DepositRecordRequest(int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
    }
}
