/*
 * Downloads an app update package in a started service, showing progress in a single notification
 * and posting progress, completion and failure events that carry the version's force flag.
 * onStartCommand checks the network and storage, then sets up a DownloadManagerPro whose listener
 * drives the notification, the events and the two state flags. It either reuses a task id cached
 * with the version name and a 72-hour expiry or wipes the folder and adds a fresh task, then
 * starts it. When a finished file exists and matches the reported total size, the service shows
 * the install notification, launches the installer and stops; otherwise it drops the task and
 * restarts itself. A connectivity receiver, alive for the service's lifetime, restarts the
 * download after a pause or a lost connection once Wi-Fi or mobile data is connected.
 */
package com.welvarix.php.youle.ui.module.home.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.AppUtils;
import com.welvarix.commonlibrary.utils.FileUtils;
import com.welvarix.commonlibrary.utils.NetworkUtils;
import com.welvarix.commonlibrary.utils.SDCardUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.downloadmanager.core.DownloadManagerPro;
import com.welvarix.downloadmanager.report.ReportStructure;
import com.welvarix.downloadmanager.report.listener.SimpleDownloadManagerListener;
import com.welvarix.php.youle.data.source.interfaces.AppDataSource;
import com.welvarix.php.youle.di.DataSourceInjection;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BaseService;
import com.welvarix.php.youle.utils.GLogger;

import java.io.File;
import java.io.IOException;

/** 版本更新下载Service 通知栏显示进度 */
public class UpdateDownloadService extends BaseService {
  public static final String TAG = "UpdateDownloadService";
  /**
   * The progress and install notifications share this id, so each one replaces the previous one.
   */
  private static final int NOTIFICATION_ID = 0;
  /**
   * Set when the download stops (pause, lost connection or completion) and cleared on each new
   * start; the connectivity receiver restarts only while it is true.
   */
  private boolean isPause;
  /**
   * True from startDownload until the task pauses, loses its connection, completes or fails to
   * start; while it is set, further start commands return at once, so no second manager or task is
   * created.
   */
  private boolean isDownloading;
  private DownloadManagerPro mDm;
  /**
   * Folder handed to the download manager; the same path under external storage is wiped before
   * any fresh task is added.
   */
  private static final String DOWNLOAD_FOLDER = "gsmc/update";

  /**
   * Last requested version, kept so the connectivity receiver can rebuild the start intent.
   */
  private Version mVersion;

  private NotificationCompat.Builder mBuilder;
  private NotificationManager mNotifyManager;

  private AppDataSource mAppDataSource;

  /**
   * The Version travels as a Serializable extra under "version", which onStartCommand reads back.
   */
  public static Intent getStartIntent(Context context, Version version) {
    Intent intent = new Intent(context, UpdateDownloadService.class);
    intent.putExtra("version", version);
    return intent;
  }

  @Nullable @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public void onCreate() {
    super.onCreate();
    GLogger.d(TAG, "onCreate");
    mNotifyManager =  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    mAppDataSource = DataSourceInjection.provideAppLocalSource(this);
    // Unregistered in onDestroy, so the receiver lives exactly as long as the service.
    registerReceiver();
  }

  @Override public void onDestroy() {
    GLogger.d(TAG, "onDestroy");
    unRegisterReceiver();
    super.onDestroy();
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    if (isDownloading) return Service.START_REDELIVER_INTENT;

    final Version version = (Version) intent.getSerializableExtra("version");
    mVersion = version;
    // 网络检测
    if (!NetworkUtils.isAvailable(this)) {
      // Every event posted here, failure or success, carries version.isForce().
      EventHelper.postCommonFailureEvent("appDownloadFailure", null, version.isForce());
      return Service.START_REDELIVER_INTENT;
    }
    // SD卡以及空间检测
    if (!SDCardUtils.checkSDCardAvailable() || SDCardUtils.getFreeSize() < 30) {
      EventHelper.postCommonFailureEvent("appUpdateSdcardNotAvailable", null,
          version.isForce());
      return Service.START_REDELIVER_INTENT;
    }

    isPause = false; //开始下载

    // The builder must exist before the listener's first progress callback, because
    // updateNotifyProgress and installNotify both reuse it.
    initNotify();
    mDm = new DownloadManagerPro(getApplicationContext());
    mDm.init(DOWNLOAD_FOLDER, 1, new SimpleDownloadManagerListener() {
      @Override public void onDownloadStarted(int taskId) {
        sendProgress(0, version.isForce());
      }

      @Override public void onDownloadPaused(int taskId) {
        EventHelper.postCommonFailureEvent("appDownloadFailure", null,
            version.isForce());
        isPause = true;
        isDownloading = false;
      }

      @Override public void connectionLost(int taskId) {
        isPause = true;
        isDownloading = false;
      }

      @Override public void onDownloadProcess(int taskId, double percent, long downloadedLength) {
        updateNotifyProgress(percent);
        sendProgress(percent, version.isForce());
      }

      @Override public void onDownloadCompleted(int taskId) {
        GLogger.i(TAG, "onDownloadCompleted:" + taskId);
        isPause = true;
        isDownloading = false;

        ReportStructure report = mDm.singleDownloadStatus(taskId);

        // 校验
        if (FileUtils.isFileExist(report.saveAddress) && FileUtils.getFileSize(report.saveAddress) == report.getTotalSize()) {
          installNotify(report.saveAddress);
          sendProgress(100 /*下载成功100%*/, version.isForce());
          AppUtils.installApk(UpdateDownloadService.this, report.saveAddress);
          sendDownloadCompleteEvent(report.saveAddress, version.isForce());
          UpdateDownloadService.this.stopSelf();
        } else {
          // 删除重新下载
          mDm.delete(taskId, true);
          mAppDataSource.saveDownloadTaskToken(null);
          UpdateDownloadService.this.startService(getStartIntent(UpdateDownloadService.this, version));
        }
      }
    });
    String taskTokenStr = mAppDataSource.queryDownloadTaskToken();

    int taskToken = -1;
    if (!StringUtils.isEmpty(taskTokenStr)) { // 有下载缓存
      // A malformed token, with too few fields or non-numeric parts, throws here and is logged,
      // which leaves taskToken at -1.
      try {
        String[] flag = taskTokenStr.split("@");
        // 同一版本并且在缓存期三天内
        if (TextUtils.equals(flag[1], version.getVersionName())
            && Long.parseLong(flag[2]) > System.currentTimeMillis()) {
          taskToken = Integer.parseInt(flag[0]);
        }
      } catch (Exception e) {
        GLogger.e(TAG, "download token parse fail");
      }
    }

    // When no cached token applies, -1 is looked up as well; a null report, or one with no url or
    // save path, leads to a wiped folder and a new task.
    ReportStructure report = mDm.singleDownloadStatus(taskToken);
    if (report == null || TextUtils.isEmpty(report.url)
        || TextUtils.isEmpty(report.saveAddress)) {
      // 旧版本更新文件删除
      FileUtils.deleteFileByDirectory(new File(Environment.getExternalStorageDirectory(), DOWNLOAD_FOLDER));
      taskToken = mDm.addTask(version.getVersionName(), version.getDownloadUrl(), true, true);
    } else {
      // 5: 已下载完成
      if (report.state == ReportStructure.STATE_FINISHED) {

        if(!FileUtils.isFileExist(report.saveAddress) || FileUtils.getFileSize(report.saveAddress) != report.getTotalSize()) {
          FileUtils.deleteFileByDirectory(new File(Environment.getExternalStorageDirectory(), DOWNLOAD_FOLDER));
          taskToken = mDm.addTask(version.getVersionName(), version.getDownloadUrl(), true, true);
        }
      } else {
        // An unfinished cached task is paused here and then started again below under the same
        // token.
        mDm.pauseDownload(taskToken);
      }
    }
    try {
      GLogger.i(TAG, "begin start, task token is " + taskToken);
      // Set before startDownload so that a start request arriving in the meantime is ignored; it
      // is reset if startDownload throws.
      isDownloading = true;
      mDm.startDownload(taskToken);
      //缓存三天
      long expire = System.currentTimeMillis() + 1000 * 60 * 60 * 72 ;
      String saveToken = taskToken + "@" + version.getVersionName() + "@" + expire;
      // Saved only after startDownload returns, so a failed start leaves the previous token in
      // place.
      mAppDataSource.saveDownloadTaskToken(saveToken);
      ToastUtils.showShort(this, "开始下载");
    } catch (IOException e) {
      isDownloading = false;
      e.printStackTrace();
    }

    // START_REDELIVER_INTENT makes the system redeliver the last intent if the process is killed,
    // so the version extra comes back.
    return Service.START_REDELIVER_INTENT;
  }

  private void initNotify() {
    mBuilder = new NotificationCompat.Builder(this);
    String appName = getString(getApplicationInfo().labelRes);
    int icon = getApplicationInfo().icon;
    mBuilder
        .setContentTitle(appName)
        .setSmallIcon(icon);
  }

  private void updateNotifyProgress(double progress) {
    // Adds 0.4 and truncates: 42.5 gives 42, 42.6 gives 43, and 99.6 gives 100. The check below
    // keeps 100 off the progress notification and leaves the full bar to installNotify.
    int percent = (int) (progress + 0.4); // 通知栏progress只能取整
    if (percent < 100) {
      mBuilder.setContentText("正在下载：" + percent + "%")
          .setProgress(100, percent, false);

      PendingIntent pendingintent = PendingIntent.getActivity(this, 0, new Intent(),
          PendingIntent.FLAG_CANCEL_CURRENT);
      mBuilder.setContentIntent(pendingintent);
      mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
  }

  private void installNotify(String saveAddress) {
    // Tapping the notification opens the downloaded file through ACTION_VIEW with the APK MIME
    // type, and the bar is shown full.
    Uri uri = Uri.fromFile(new File(saveAddress));
    Intent installIntent = new Intent(Intent.ACTION_VIEW);
    installIntent.setDataAndType(uri, "application/vnd.android.package-archive"); //设置打开的数据类型，包括类型和后缀
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, installIntent,
        PendingIntent.FLAG_CANCEL_CURRENT);
    mBuilder.setContentIntent(pendingIntent);
    mBuilder.setContentText("点击安装");
    mBuilder.setProgress(100, 100, false);
    mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
  }

  private void sendDownloadCompleteEvent(String saveAddress, boolean isForce){
    EventHelper.postSuccessfulEvent("appDownloadComplete", saveAddress, isForce);
  }

  private void sendProgress(double progress, boolean isForce) {
    // Uses the same +0.4 rounding as the notification, so the event value matches the percent
    // shown.
    EventHelper.postSuccessfulEvent("appDownloadProgress",(int) (progress + 0.4), isForce);
  }

  private ConnectionChangeReceiver mConnectionChangeReceiver;
  private void registerReceiver() {
    IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    mConnectionChangeReceiver = new ConnectionChangeReceiver();
    registerReceiver(mConnectionChangeReceiver, intentFilter);
  }

  private void unRegisterReceiver() {
    unregisterReceiver(mConnectionChangeReceiver);
  }

  public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //WiFi 状态
        NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        //数据状态
        NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((wifiNetworkInfo != null && wifiNetworkInfo.isConnected())
            || (dataNetworkInfo != null && dataNetworkInfo.isConnected())) {
             // A connectivity broadcast with Wi-Fi or mobile data connected restarts the service
             // only after a pause or lost connection, and only once a version has been requested.
             if (isPause && mVersion != null) {
               startService(getStartIntent(UpdateDownloadService.this, mVersion));
             }
        }
      }
    }
  }
}
