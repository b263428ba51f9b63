/*
 * Maps the JSON keys plat_key and plat_value onto the camel-case fields platKey and platValue.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

import com.google.gson.annotations.SerializedName;

public class UniversalPlatformV1 {
    /**
     * Without these annotations, Gson would look for keys named platKey and platValue instead.
     */
    @SerializedName("plat_key")
    private String platKey;
    @SerializedName("plat_value")
    private String platValue;

    public String getPlatKey() {
        return platKey;
    }

    public void setPlatKey(String platKey) {
        this.platKey = platKey;
    }

    public String getPlatValue() {
        return platValue;
    }

    public void setPlatValue(String platValue) {
        this.platValue = platValue;
    }
}
