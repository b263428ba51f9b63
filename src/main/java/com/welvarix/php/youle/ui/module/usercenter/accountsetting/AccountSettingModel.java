/*
 * Holds one user's account details as public string fields, filled by position through the
 * constructor. AccountSettingFragment reads them to fill its form and treats an empty accountName,
 * birthday, aliasName, qq or wechat as unset. Because all eight parameters are Strings, two
 * swapped arguments still compile and silently land in the wrong fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting;

public class AccountSettingModel {

    public String accountName;

    public String pwd;

    public String birthday;

    // 手机号
    public String cellphoneNo;

    /**
     * QQ
     */
    public String qq;
    /**
     * 微信
     */
    public String wechat;

    public String aliasName;

    /**
     * 邮箱
     */
    public String email;

    public AccountSettingModel(String accountName, String pwd, String birthday, String cellphoneNo, String qq, String wechat, String aliasName, String email) {
        this.accountName = accountName;
        this.pwd = pwd;
        this.birthday = birthday;
        this.cellphoneNo = cellphoneNo;
        this.qq = qq;
        this.wechat = wechat;
        this.aliasName = aliasName;
        this.email = email;
    }
}
