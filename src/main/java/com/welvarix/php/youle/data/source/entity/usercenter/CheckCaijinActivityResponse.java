/*
 * Reply to a caijin activity check. It holds an id, a message, an amount and a list of platform
 * key/value pairs, all read-only.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

import java.util.List;

/**
 * Reply data (ResponseInfo.data) parsed by Gson; the field names are the JSON keys.
 */
public class CheckCaijinActivityResponse {
    private int id;
    private String msg;
    /**
     * Float, so the amount has float precision and stays 0 when absent.
     */
    private float amount;
    private List<PlatformInfo> platformInfo;

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public float getAmount() {
        return amount;
    }

    public List<PlatformInfo> getPlatformInfo() {
        return platformInfo;
    }

    /**
     * plat_key and plat_value keep their underscored names because those names are the JSON keys.
     */
    public static class PlatformInfo {
        private String plat_key;
        private String plat_value;

        public String getPlat_key() {
            return plat_key;
        }

        public String getPlat_value() {
            return plat_value;
        }
    }
}
