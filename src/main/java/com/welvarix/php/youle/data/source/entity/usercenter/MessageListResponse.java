/*
 * Holds one page of the message list as parsed by Gson: the page number, the total page count, and
 * the messages on that page, each with an id, title, content, read flag and creation date kept as
 * text.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class MessageListResponse {
    private int pageNumber;
    private int totalPages;
    /**
     * Null when the reply has no pageContents key, because Gson does not replace a missing list
     * with an empty one.
     */
    private List<PageContentsBean> pageContents;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<PageContentsBean> getPageContents() {
        return pageContents;
    }

    public static class PageContentsBean {
        private int id;
        private String title;
        private String content;
        /** 1 = read. */
        private int userstatus;
        private String createdateString;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getUserstatus() {
            return userstatus;
        }

        public String getCreatedateString() {
            return createdateString;
        }
    }
}
