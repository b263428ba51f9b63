/*
 * Wraps a single remit string given at construction, with a getter and setter and no check on its
 * content.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

public class CommitIntegralExchangeRequest {
    private String remit;

    public CommitIntegralExchangeRequest(String remit) {
        this.remit = remit;
    }

    public String getRemit() {
        return remit;
    }

    public void setRemit(String remit) {
        this.remit = remit;
    }
}
