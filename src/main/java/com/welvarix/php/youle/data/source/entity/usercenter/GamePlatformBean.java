/*
 * Pairs a plat_key with a plat_value, set by the constructor or by the setters.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

public class GamePlatformBean {
    private String plat_key;
    private String plat_value;

    public GamePlatformBean(String plat_key, String plat_value) {
        this.plat_key = plat_key;
        this.plat_value = plat_value;
    }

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
     * Returns just plat_key, so string conversion shows the key and not plat_value. With a null
     * key this returns null, and string concatenation then prints "null".
     */
    @Override
    public String toString() {
        return plat_key;
    }

}
