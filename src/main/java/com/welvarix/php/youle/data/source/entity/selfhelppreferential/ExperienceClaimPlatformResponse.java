/*
 * Plain holder of a plat_key and plat_value string pair, filled only through setters since there
 * is no explicit constructor; unset fields stay null.
 */
package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

public class ExperienceClaimPlatformResponse {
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
