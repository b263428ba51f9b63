/*
 * Holds one page of points entries; each keeps an integer point count, a type text and a creation
 * day text.
 */
package com.welvarix.php.youle.data.source.entity.deposit;

import java.util.List;

/**
 * One page of points records. pageNumber is 1-based; more pages follow while pageNumber < totalPages.
 */
public class PointRecordsResponse {
    private int pageNumber;
    private int totalPages;
    private List<PointRecordBean> pageContents;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<PointRecordBean> getPageContents() {
        return pageContents;
    }

    public static class PointRecordBean {
        /**
         * A missing points key leaves 0, the int default, which looks the same as a real zero
         * entry.
         */
        private int points;
        private String type;
        private String createday;

        public int getPoints() {
            return points;
        }

        public String getType() {
            return type;
        }

        public String getCreateday() {
            return createday;
        }
    }
}
