/*
 * A started service that reports an "app_exit" event to Umeng analytics and stops itself when its
 * task is removed. It offers no binder.
 */
package com.welvarix.php.youle.ui.service;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.welvarix.php.youle.ui.base.BaseService;
import com.umeng.analytics.MobclickAgent;

/**
 * 监听 APP 被关闭
 */
public class MonitorAppClosedService extends BaseService {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding clients get no IBinder, so the service can only be used by starting it.
        return null;
    }

    /**
     * 任务被移除时上报退出事件并停止本服务
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        MobclickAgent.onEvent(this.getApplicationContext(), "app_exit");
        this.stopSelf();
    }
}
