/*
 * Stores plat, token, product and sid values through separate setters, and builds RequestInfo
 * objects either with a generic typed payload or with none.
 */
package com.welvarix.php.youle.data.source.interfaces;

import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;

/**
 * 数据请求时公共信息数据源
 */
public interface ReqComArgsDataSource {
    void savePlat(String plat);

    void saveToken(String token);

    void saveProduct(String name);

    void saveSid(String sid);

    <T> RequestInfo generateRequestInfo(T data);

    RequestInfo generateRequestInfo();
}
