/*
 * Holds a balance string and a list of PlatBean key/value entries, filled through setters.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelfHelpCheckInInitResponse {
    /**
     * Gson reads and writes this field under the name prizeMoney, so JSON with a checkInBalance
     * key would not fill it.
     */
    @SerializedName("prizeMoney")
    private String checkInBalance;
    private List<PlatBean> platList;

    public String getCheckInBalance() {
        return checkInBalance;
    }

    public void setCheckInBalance(String checkInBalance) {
        this.checkInBalance = checkInBalance;
    }

    public List<PlatBean> getPlatList() {
        return platList;
    }

    public void setPlatList(List<PlatBean> platList) {
        this.platList = platList;
    }

    /**
     * A static nested pair whose field names are used as they stand, unlike UniversalPlatformV1,
     * which renames them to camel case.
     */
    public static class PlatBean {
        private String plat_key;
        private String plat_value;

        public String getPlat_key() {
            return plat_key;
        }

        public void setPlat_key(String plat_key) {
            this.plat_key = plat_key;
        }

        public String getPlat_value() {
            return plat_value;
        }

        public void setPlat_value(String plat_value) {
            this.plat_value = plat_value;
        }
    }
}
