package com.welvarix.php.youle.executor;

/**
 * 主线程执行者（处理 UI 线程任务）
 *
 */
public interface MainExecutor {

    /**
     * 立即执行一个任务
     *
     * @param task 待执行的任务
     */
    void execute(Runnable task);

    /**
     * 执行一个延时任务
     *
     * @param task        待执行的任务
     * @param delayMillis 延时时长（毫秒）
     */
    void executeDelay(Runnable task, long delayMillis);
}
