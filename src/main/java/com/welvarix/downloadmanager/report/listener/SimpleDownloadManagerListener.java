package com.welvarix.downloadmanager.report.listener;

/**
 * Callbacks of DownloadManagerPro, delivered on the main thread. Every method does nothing here;
 * override the ones of interest.
 */
public class SimpleDownloadManagerListener {

    /**
     * The connection for task taskId is open and data starts to flow.
     */
    public void onDownloadStarted(int taskId) {
    }

    /**
     * A running download was paused with pauseDownload.
     */
    public void onDownloadPaused(int taskId) {
    }

    /**
     * Progress: percent of the file (0 to 100; 0 while the length is unknown) and the bytes saved
     * so far.
     */
    public void onDownloadProcess(int taskId, double percent, long downloadedLength) {
    }

    /**
     * The whole file has been saved.
     */
    public void onDownloadCompleted(int taskId) {
    }

    /**
     * The download stopped on a network or file error; the bytes saved so far are kept.
     */
    public void connectionLost(int taskId) {
    }
}
