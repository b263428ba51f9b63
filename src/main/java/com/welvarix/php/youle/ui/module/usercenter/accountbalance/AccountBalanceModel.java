/*
 * Holds one game platform cell as mutable data: a display name, the code sent when asking for that
 * platform's balance, and a balance string. The balance starts as null when built from the
 * platform list and is set once fetched. The adapter shows a loading control while it is empty.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountbalance;

/**
 * @description: 个人中心 - 账户余额数据 Model
 */

public class AccountBalanceModel {
    /**
     * 游戏平台名称
     */
    private String platformKey;

    /**
     * 游戏平台代号
     */
    private String platformValue;

    /**
     * 余额
     */
    private String balance;

    public AccountBalanceModel(String platformKey, String platformValue, String balance) {
        this.platformKey = platformKey;
        this.platformValue = platformValue;
        this.balance = balance;
    }

    public String getPlatformKey() {
        return platformKey;
    }

    public void setPlatformKey(String platformKey) {
        this.platformKey = platformKey;
    }

    public String getPlatformValue() {
        return platformValue;
    }

    public void setPlatformValue(String platformValue) {
        this.platformValue = platformValue;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Called by the fragment with a fetched balance before it rebinds that cell.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }
}
