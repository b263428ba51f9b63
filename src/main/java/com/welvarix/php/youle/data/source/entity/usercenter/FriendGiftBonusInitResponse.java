package com.welvarix.php.youle.data.source.entity.usercenter;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class FriendGiftBonusInitResponse {
    private float money;
    private String url;
    private List<PlatformBean> platformList;

    public float getMoney() {
        return money;
    }

    public String getUrl() {
        return url;
    }

    public List<PlatformBean> getPlatformList() {
        return platformList;
    }

    public static class PlatformBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
