package com.welvarix.downloadmanager.report;

/**
 * A snapshot of one download task as returned by DownloadManagerPro.singleDownloadStatus.
 */
public class ReportStructure {

    /**
     * Added, never started.
     */
    public static final int STATE_READY = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    /**
     * Stopped by a network or file error; can be started again.
     */
    public static final int STATE_FAILED = 4;
    public static final int STATE_FINISHED = 5;

    /**
     * One of the STATE_ constants.
     */
    public final int state;
    public final String url;
    /**
     * Absolute path of the file the task writes to.
     */
    public final String saveAddress;
    private final long totalSize;

    public ReportStructure(int state, String url, String saveAddress, long totalSize) {
        this.state = state;
        this.url = url;
        this.saveAddress = saveAddress;
        this.totalSize = totalSize;
    }

    /**
     * Full length of the file in bytes, or -1 while the server has not told it.
     */
    public long getTotalSize() {
        return totalSize;
    }
}
