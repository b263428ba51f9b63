package com.welvarix.php.youle.data.source.entity.usercenter;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 * Read from the string data of the complaint_record reply, after one wrapping character is cut from each end.
 */
public class ComplaintRecordResponse {
    private int pageNo;
    /** Compared with pageNo to tell whether more pages exist. */
    private int count;
    private List<Record> sugList;

    public int getPageNo() {
        return pageNo;
    }

    public int getCount() {
        return count;
    }

    public List<Record> getSugList() {
        return sugList;
    }

    public static class Record {
        private String id;
        private String type;
        private String tempCreateTime;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTempCreateTime() {
            return tempCreateTime;
        }
    }
}
