package com.welvarix.php.youle.data.source.entity.deposit;

import com.welvarix.php.youle.data.source.entity.common.PagingRequest;

/**
 * Paging payload of the points record query.
 */
public class PointRecordsRequest extends PagingRequest {
    public PointRecordsRequest(int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
    }
}
