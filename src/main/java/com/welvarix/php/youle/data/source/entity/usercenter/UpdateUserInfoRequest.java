/*
 * Payload for updating profile fields, filled through setters. A field that is never set stays
 * null, and Gson with default settings omits null fields, so only the fields that were set are
 * sent.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

/**
 * Request payload placed in RequestInfo.setData; Gson sends the field names as JSON keys.
 */
public class UpdateUserInfoRequest {
    private String accountName;
    private String birthday;
    private String qq;
    private String wechat;
    private String aliasName;

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }
}
