/*
 * Pairs saving a download-task token with reading that token back as a string.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface AppDataSource {
    void saveDownloadTaskToken(String token);

    String queryDownloadTaskToken();
}
