package org.weldania.lib.utils.http;

import java.io.File;

/**
 * 文件下载监听
 *
 */

public interface KFDownloadListener {
    /**
     * 下载开始
     * @param fileSize 文件大小
     */
    void onStart(int fileSize);
    /**
     * 下载进度
     * @param pro 进度
     */
    void onProgress(int pro);
    /**
     * 下载错误
     */
    void onFail();
    /**
     * 下载停止
     */
    void onPause();
    /**
     * 下载恢复
     */
    void onResume();
    /**
     * 下载结束
     * @param file 下载完成的文件
     */
    void onSuccess(File file);
    /**
     * 下载撤销
     */
    void onCancel();
}
