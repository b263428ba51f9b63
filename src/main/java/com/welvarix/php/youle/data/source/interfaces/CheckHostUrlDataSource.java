package com.welvarix.php.youle.data.source.interfaces;

/**
 * 检查地址,是否可用
 */
public interface CheckHostUrlDataSource {

    /**
     * Takes the URL and the extras for the result event; the availability result is not returned.
     */
    void checkUrl(String url, String extras);
}
