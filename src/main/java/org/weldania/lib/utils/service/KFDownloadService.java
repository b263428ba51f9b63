/*
 * onCreate builds a single-thread executor and one OkHttp client that every request shares.
 * onStartCommand validates each start intent and queues a task that runs download and then calls
 * stopSelf with that request's start id. Because the executor has one thread, files are fetched in
 * arrival order and never two at once. download streams the response body into the target file and
 * removes it if the transfer fails. onDestroy shuts the executor down.
 */
package org.weldania.lib.utils.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSLog;

/**
 * Downloads a file in the background. Started with the extras "flag" = "start", "fileurl" (what
 * to fetch) and "fileSavePath" (where to write it); downloads run one after another, and the
 * service stops itself once the last one has finished.
 */
public class KFDownloadService extends Service {

    private ExecutorService mExecutor;
    private OkHttpClient mClient;

    @Override
    public void onCreate() {
        super.onCreate();
        mExecutor = Executors.newSingleThreadExecutor();
        // Only the connect timeout is set; reads keep OkHttp's default timeout.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(CSConst.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Invalid requests end their own start id at once, so they do not keep the service alive.
        if (intent == null || !"start".equals(intent.getStringExtra("flag"))) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The extras are captured here, so the queued task uses this request's values even if
        // later intents arrive.
        final String fileUrl = intent.getStringExtra("fileurl");
        final String fileSavePath = intent.getStringExtra("fileSavePath");
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                download(fileUrl, fileSavePath);
                // Stops only when no later start request is pending.
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void download(String fileUrl, String fileSavePath) {
        if (fileUrl == null || fileSavePath == null) {
            CSLog.d("download skipped, url or path missing");
            return;
        }
        File file = new File(fileSavePath);
        // A bare name such as "a.wav" has no parent, so no folder is made.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Response response = null;
        try {
            response = mClient.newCall(new Request.Builder().url(fileUrl).build()).execute();
            // An HTTP error returns before the file is opened, so an existing file at that path is
            // left as it was.
            if (!response.isSuccessful() || response.body() == null) {
                CSLog.d("download failed: " + fileUrl + " code " + response.code());
                return;
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Closing in finally means a failed read still closes the file before the catch
                // deletes the partial download.
                out.close();
            }
            CSLog.d("downloaded " + fileUrl + " to " + fileSavePath);
        } catch (IOException | IllegalArgumentException e) {
            CSLog.d("download failed: " + fileUrl + " " + e);
            file.delete();
        } finally {
            // Runs on every path, including the early return, so the connection is always
            // released.
            if (response != null) {
                response.close();
            }
        }
    }

    @Override
    public void onDestroy() {
        // shutdown lets a download already in progress finish rather than interrupting it.
        mExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
