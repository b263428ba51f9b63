package com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.model;

/**
 * One platform tile of the indoor transfer screen: display name, platform value sent to the
 * server, selection state and its balance (-1 = not loaded yet). selectedIndex is 1 for the
 * transfer-out platform, 2 for the transfer-in platform and 0 when not selected.
 */
public class IndoorTransferPlatform {
    private String name;
    private String value;
    private boolean selected;
    private float balance;
    private boolean loadingBalance;
    private int selectedIndex;

    public IndoorTransferPlatform(String name, String value, boolean selected, float balance,
                                  boolean loadingBalance, int selectedIndex) {
        this.name = name;
        this.value = value;
        this.selected = selected;
        this.balance = balance;
        this.loadingBalance = loadingBalance;
        this.selectedIndex = selectedIndex;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
