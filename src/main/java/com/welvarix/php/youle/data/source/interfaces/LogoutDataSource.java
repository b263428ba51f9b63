/*
 * Declares one argument-free void call; no outcome comes back to the caller through it.
 */
package com.welvarix.php.youle.data.source.interfaces;

/**
 * 退出登录
 */
public interface LogoutDataSource {
    void loginOut();
}
