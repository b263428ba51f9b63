/*
 * Declares five void customer-service lookups; only the email lookup takes an argument, an issue
 * type string.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface CustomerServiceDataSource {
    void getCustomerQQ();

    void getCustomerEmail(String issueType);

    void getWechatInfo();

    void getHelpInfo();

    void getOnlineCustomerUrl();

}
