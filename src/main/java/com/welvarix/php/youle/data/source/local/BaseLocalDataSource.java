/*
 * Base for local data sources, holding the Context they reach storage through and an optional
 * JobExecutor that stays null when the one-argument constructor is used.
 */
package com.welvarix.php.youle.data.source.local;

import android.content.Context;

import com.welvarix.php.youle.executor.JobExecutor;

public abstract class BaseLocalDataSource {
    protected Context mContext;

    protected JobExecutor jobExecutor;

    public BaseLocalDataSource(Context context) {
        this.mContext = context;
    }

    public BaseLocalDataSource(Context context, JobExecutor jobExecutor) {
        this.mContext = context;
        this.jobExecutor = jobExecutor;
    }
}
