/*
 * Holds one page of comments as read: commentNumber counts every comment on the offer, while
 * commentList holds only this page's entries, so its size can be smaller. Each bean keeps
 * nickname, text and reply time as strings.
 */
package com.welvarix.php.youle.data.source.entity.Preferential;

import java.util.List;

/**
 * One page of comments plus the total number of comments on the offer.
 */
public class PreferentialCommentQueryResponse {
    private int commentNumber;
    /**
     * The getter returns the stored list itself, not a copy; it stays null if never set.
     */
    private List<PreferentialCommentBean> commentList;

    public int getCommentNumber() {
        return commentNumber;
    }

    public List<PreferentialCommentBean> getCommentList() {
        return commentList;
    }

    public static class PreferentialCommentBean {
        private String nickName;
        private String content;
        private String replyTime;

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getReplyTime() {
            return replyTime;
        }
    }
}
