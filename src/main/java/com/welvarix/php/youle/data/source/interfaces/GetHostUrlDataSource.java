/*
 * Declares one argument-free request for the main-site access address, with nothing returned to
 * the caller.
 */
package com.welvarix.php.youle.data.source.interfaces;

/**
 * 获取主站访问地址
 */
public interface GetHostUrlDataSource {
    void getHostUrl();
}
