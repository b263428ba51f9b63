package com.welvarix.php.youle.data.source.entity.Preferential;

import com.welvarix.php.youle.data.source.entity.common.PagingRequest;

/**
 * One page of the comments on the offer pId.
 */
public class PreferentialCommentQueryRequest extends PagingRequest {
    private int pId;

    public void setpId(int pId) {
        this.pId = pId;
    }
}
