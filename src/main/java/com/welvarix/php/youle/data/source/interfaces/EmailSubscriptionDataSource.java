/*
 * Declares one argument-free request for the email subscription URL, with nothing returned to the
 * caller.
 */
package com.welvarix.php.youle.data.source.interfaces;

/**
 * 邮件订阅数据源
 */
public interface EmailSubscriptionDataSource {
    void getEmailSubscriptionUrl();
}
