/*
 * Holds one payPasswordStatus value as a String, null until set; no allowed values are defined
 * here.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

public class QueryPayPasswordStatusResponse {
    private String payPasswordStatus;

    public String getPayPasswordStatus() {
        return payPasswordStatus;
    }

    public void setPayPasswordStatus(String payPasswordStatus) {
        this.payPasswordStatus = payPasswordStatus;
    }
}
