package com.welvarix.php.youle.data.source.interfaces;

/**
 * 检查ip,是否可用
 */
public interface CheckHostUrlDataSource {

    /**
     * Takes both URL and IP; the availability result is not returned.
     */
    void checkUrl(String url, String ip);
}
