package com.welvarix.php.youle.data.source.entity.usercenter;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class TigerMachineBoomResponse {
    private List<BigBangListBean> bigBangList;

    public List<BigBangListBean> getBigBangList() {
        return bigBangList;
    }

    public static class BigBangListBean {
        private int id;
        private String platform;
        /** "yyyy-MM-dd HH:mm:ss". */
        private String distributeTime;
        /** "1" = waiting to be received, "2" = received. */
        private String status;

        public int getId() {
            return id;
        }

        public String getPlatform() {
            return platform;
        }

        public String getDistributeTime() {
            return distributeTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
