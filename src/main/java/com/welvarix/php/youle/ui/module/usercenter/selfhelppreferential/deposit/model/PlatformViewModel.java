package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model;

/**
 * A game platform offered in the self-help screens: code sent to the server and display name.
 * toString() gives the name, because the spinners show items through ArrayAdapter.
 */
public class PlatformViewModel {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
