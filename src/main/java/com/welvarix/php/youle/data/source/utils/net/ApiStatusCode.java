/*
 * Numeric result codes for success, expired login and IP restriction.
 */
package com.welvarix.php.youle.data.source.utils.net;

public interface ApiStatusCode {
    // 成功
    int OK = 10000;
    // 登录失效
    int RELOGIN = 40001;
    // 这是被限制IP
    int IP_LIMIT = 40002;

}
