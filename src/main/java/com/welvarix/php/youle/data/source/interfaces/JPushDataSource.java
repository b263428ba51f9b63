package com.welvarix.php.youle.data.source.interfaces;

/**
 * 极光推送
 */
public interface JPushDataSource {
    /**
     * 初始化极光推送
     * @param source          产品标识，如 "ul"
     * @param userName        用户名
     * @param registrationId  极光推送的设备注册ID
     */
    void initJPush(String source, String userName, String registrationId);
}
