package com.welvarix.php.youle.data.source.entity.agent;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class GamePlatformResponse {
    private List<GamePlatformBean> typeList;

    public List<GamePlatformBean> getTypeList() {
        return typeList;
    }

    public static class GamePlatformBean {
        /** Empty for the "all platforms" entry. */
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        /** Shown as the row text by the ArrayAdapter that lists these beans. */
        @Override
        public String toString() {
            return value;
        }
    }
}
