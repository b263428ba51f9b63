/*
 * Holds a plat_key/plat_value pair filled by setters.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

public class TransferPlatInfo {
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

    /**
     * Gives plat_key alone, so string conversion of an entry shows its key; it returns null when
     * no key was set.
     */
    @Override
    public String toString() {
        return plat_key;
    }
}
