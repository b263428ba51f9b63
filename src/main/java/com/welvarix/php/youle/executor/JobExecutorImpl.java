package com.welvarix.php.youle.executor;

import android.support.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background job executor backed by a thread pool. getDefault() gives the one shared instance.
 */
public class JobExecutorImpl implements JobExecutor {

    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final long KEEP_ALIVE_SECONDS = 10;

    private static volatile JobExecutorImpl sDefault;

    private final ThreadPoolExecutor mThreadPoolExecutor;

    private JobExecutorImpl() {
        // The queue is unbounded, so the pool never grows past its core size and jobs wait
        // in order instead of being rejected.
        mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new JobThreadFactory());
    }

    public static JobExecutorImpl getDefault() {
        if (sDefault == null) {
            synchronized (JobExecutorImpl.class) {
                if (sDefault == null) {
                    sDefault = new JobExecutorImpl();
                }
            }
        }
        return sDefault;
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
    }

    private static class JobThreadFactory implements ThreadFactory {
        private final AtomicInteger mCounter = new AtomicInteger();

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable, "job_executor_" + mCounter.getAndIncrement());
            // Background jobs must not keep the process (or a test JVM) alive on their own.
            thread.setDaemon(true);
            return thread;
        }
    }
}
