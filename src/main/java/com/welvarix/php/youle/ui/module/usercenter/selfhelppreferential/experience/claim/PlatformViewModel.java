package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.claim;

/**
 * A platform the experience bonus can be claimed to: display name (plat_key) and value sent to
 * the server (plat_value). toString() gives the name, because the spinner shows items through
 * ArrayAdapter.
 */
public class PlatformViewModel {
    private String name;
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return name;
    }
}
