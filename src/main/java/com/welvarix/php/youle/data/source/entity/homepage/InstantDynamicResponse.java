package com.welvarix.php.youle.data.source.entity.homepage;

import java.util.List;

/**
 * One page of home page news items. pageNumber is 1-based; more pages follow while pageNumber < totalPages.
 */
public class InstantDynamicResponse {
    private int pageNumber;
    private int totalPages;
    private List<InstantDynamicBean> pageContents;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<InstantDynamicBean> getPageContents() {
        return pageContents;
    }

    /**
     * createtime is "yyyy-MM-dd HH:mm:ss".
     */
    public static class InstantDynamicBean {
        private String title;
        private String content;
        private String createtime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
