package com.welvarix.php.youle.data.source.interfaces;

/**
 * 极光推送
 */
public interface JPushDataSource {
    /**
     * 初始化极光推送
     * @param appKey    客户端请求时唯一标识
     * @param channel   表示应用程序包的渠道统计
     */
    void initJPush(String uid, String appKey, String channel);
}
