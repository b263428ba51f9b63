package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

import com.welvarix.php.youle.data.source.entity.common.PagingRequest;

/**
 * Paging payload of the bailout record query.
 */
public class BailoutRecordRequest extends PagingRequest {
}
