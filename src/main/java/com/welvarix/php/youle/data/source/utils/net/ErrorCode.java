/*
 * Negative network-failure code, kept apart from ApiStatusCode's positive values.
 */
package com.welvarix.php.youle.data.source.utils.net;

public class ErrorCode {
    //网络异常
    public static final int NETWORK_ERROR = -1;
}
