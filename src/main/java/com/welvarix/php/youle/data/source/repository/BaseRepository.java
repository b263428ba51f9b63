/*
 * Gives repositories a MainExecutor set through the constructor and a JobExecutor looked up on
 * each call.
 */
package com.welvarix.php.youle.data.source.repository;

import com.welvarix.php.youle.executor.JobExecutor;
import com.welvarix.php.youle.executor.JobExecutorImpl;
import com.welvarix.php.youle.executor.MainExecutor;

public class BaseRepository {
    protected MainExecutor mMainExecutor;

    /**
     * Leaves mMainExecutor null, so getMainExecutor returns null for subclasses built with this
     * constructor.
     */
    public BaseRepository() {
    }

    public BaseRepository(MainExecutor mainExecutor) {
        mMainExecutor = mainExecutor;
    }

    public MainExecutor getMainExecutor() {
        return mMainExecutor;
    }

    public JobExecutor getJobExecutor() {
        return JobExecutorImpl.getDefault();
    }
}
