package com.welvarix.php.youle.data.source.entity.Preferential;

/**
 * A new comment on the offer pId.
 */
public class PreferentialCommentSaveRequest {
    private int pId;
    private String content;

    public void setpId(int pId) {
        this.pId = pId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
