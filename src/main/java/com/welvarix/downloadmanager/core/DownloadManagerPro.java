package com.welvarix.downloadmanager.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.welvarix.downloadmanager.report.ReportStructure;
import com.welvarix.downloadmanager.report.listener.SimpleDownloadManagerListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads files over HTTP into a folder on external storage.
 * <p>
 * Tasks are identified by an int token and kept in SharedPreferences, so a token saved by the app
 * still finds its task (and its partly saved file) after a restart. A paused or failed task that
 * was added as resumable continues where it stopped with an HTTP Range request.
 * <p>
 * Call {@link #init} before anything else. Callbacks arrive on the main thread.
 */
public class DownloadManagerPro {

    private static final String PREFS = "download_manager_pro";
    private static final String KEY_TASKS = "tasks";
    private static final String KEY_NEXT_ID = "next_id";
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;
    /**
     * Progress is reported at most this often, and at the end.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;

    /**
     * Downloads running in this process, by token; shared by all instances so that any instance
     * can pause them.
     */
    private static final Map<Integer, Job> RUNNING = new HashMap<>();
    private static final Object LOCK = new Object();

    private final Context mContext;
    private final SharedPreferences mPrefs;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private File mSaveFolder;
    private ThreadPoolExecutor mExecutor;
    private SimpleDownloadManagerListener mListener;

    public DownloadManagerPro(Context context) {
        mContext = context.getApplicationContext();
        mPrefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * @param saveFolder  folder under the external storage root for new files, e.g. "app/update"
     * @param maxParallel how many downloads may run at the same time; others wait in line
     * @param listener    receives the callbacks of every task started by this instance
     */
    public void init(String saveFolder, int maxParallel, SimpleDownloadManagerListener listener) {
        mSaveFolder = new File(Environment.getExternalStorageDirectory(), saveFolder);
        int threads = Math.max(1, maxParallel);
        mExecutor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "DownloadManagerPro");
                thread.setDaemon(true);
                return thread;
            }
        });
        mExecutor.allowCoreThreadTimeOut(true);
        mListener = listener;
    }

    /**
     * Adds a task that will save url as saveName (plus the extension of the URL's file name, if
     * any) in the save folder. It does not start.
     *
     * @param overwrite when true an existing file of that name is deleted now; otherwise it is left
     *                  and a resumable task continues after its bytes
     * @param resumable whether a stopped download continues where it stopped instead of starting
     *                  over
     * @return the token of the new task
     */
    public int addTask(String saveName, String url, boolean overwrite, boolean resumable) {
        if (!mSaveFolder.exists()) {
            mSaveFolder.mkdirs();
        }
        File file = new File(mSaveFolder, saveName + extensionOf(url));
        if (overwrite && file.exists()) {
            file.delete();
        }
        synchronized (LOCK) {
            int id = mPrefs.getInt(KEY_NEXT_ID, 1);
            Task task = new Task(id, url, file.getAbsolutePath(), resumable);
            Map<Integer, Task> tasks = readTasks();
            tasks.put(id, task);
            mPrefs.edit().putInt(KEY_NEXT_ID, id + 1).apply();
            writeTasks(tasks);
            return id;
        }
    }

    /**
     * Starts (or resumes) the task on a worker thread. A finished task whose file is still there
     * reports completion straight away; a running one is left alone.
     *
     * @throws IOException when no task has this token
     */
    public void startDownload(final int token) throws IOException {
        final Task task;
        synchronized (LOCK) {
            task = readTasks().get(token);
            if (task == null) {
                throw new IOException("No download task " + token);
            }
            if (RUNNING.containsKey(token)) {
                return;
            }
            if (task.state == ReportStructure.STATE_FINISHED && new File(task.saveAddress).exists()) {
                final SimpleDownloadManagerListener listener = mListener;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloadCompleted(token);
                        }
                    }
                });
                return;
            }
            Job job = new Job(task, mListener);
            RUNNING.put(token, job);
            mExecutor.execute(job);
        }
    }

    /**
     * Stops the task if it runs (the listener then gets onDownloadPaused) and marks it paused.
     */
    public void pauseDownload(int token) {
        synchronized (LOCK) {
            Job job = RUNNING.get(token);
            if (job != null) {
                job.cancelled = true;
                return;
            }
            Map<Integer, Task> tasks = readTasks();
            Task task = tasks.get(token);
            if (task != null && task.state != ReportStructure.STATE_FINISHED) {
                task.state = ReportStructure.STATE_PAUSED;
                writeTasks(tasks);
            }
        }
    }

    /**
     * The current state of the task, or null when no task has this token.
     */
    public ReportStructure singleDownloadStatus(int token) {
        synchronized (LOCK) {
            Task task = readTasks().get(token);
            if (task == null) {
                return null;
            }
            return new ReportStructure(task.state, task.url, task.saveAddress, task.totalSize);
        }
    }

    /**
     * Forgets the task, stopping it first, and deletes its file when deleteTaskFile is true.
     */
    public void delete(int token, boolean deleteTaskFile) {
        synchronized (LOCK) {
            Job job = RUNNING.remove(token);
            if (job != null) {
                job.cancelled = true;
                job.deleted = true;
            }
            Map<Integer, Task> tasks = readTasks();
            Task task = tasks.remove(token);
            writeTasks(tasks);
            if (task != null && deleteTaskFile) {
                new File(task.saveAddress).delete();
            }
        }
    }

    private static String extensionOf(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment == null) {
            return "";
        }
        int dot = segment.lastIndexOf('.');
        return dot > 0 ? segment.substring(dot) : "";
    }

    /**
     * Saves the task's state unless it was deleted meanwhile.
     */
    private void saveTask(Task task) {
        synchronized (LOCK) {
            Map<Integer, Task> tasks = readTasks();
            if (tasks.containsKey(task.id)) {
                tasks.put(task.id, task);
                writeTasks(tasks);
            }
        }
    }

    private Map<Integer, Task> readTasks() {
        Map<Integer, Task> tasks = new HashMap<>();
        String json = mPrefs.getString(KEY_TASKS, null);
        if (json == null) {
            return tasks;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                Task task = Task.fromJson(array.getJSONObject(i));
                tasks.put(task.id, task);
            }
        } catch (JSONException e) {
            tasks.clear();
        }
        return tasks;
    }

    private void writeTasks(Map<Integer, Task> tasks) {
        JSONArray array = new JSONArray();
        try {
            for (Task task : tasks.values()) {
                array.put(task.toJson());
            }
        } catch (JSONException e) {
            return;
        }
        mPrefs.edit().putString(KEY_TASKS, array.toString()).commit();
    }

    /**
     * The stored form of a task.
     */
    private static class Task {
        final int id;
        final String url;
        final String saveAddress;
        final boolean resumable;
        int state = ReportStructure.STATE_READY;
        long totalSize = -1;

        Task(int id, String url, String saveAddress, boolean resumable) {
            this.id = id;
            this.url = url;
            this.saveAddress = saveAddress;
            this.resumable = resumable;
        }

        JSONObject toJson() throws JSONException {
            JSONObject o = new JSONObject();
            o.put("id", id);
            o.put("url", url);
            o.put("saveAddress", saveAddress);
            o.put("resumable", resumable);
            o.put("state", state);
            o.put("totalSize", totalSize);
            return o;
        }

        static Task fromJson(JSONObject o) throws JSONException {
            Task task = new Task(o.getInt("id"), o.getString("url"), o.getString("saveAddress"),
                    o.getBoolean("resumable"));
            task.state = o.getInt("state");
            task.totalSize = o.getLong("totalSize");
            return task;
        }
    }

    /**
     * Runs one download on a worker thread.
     */
    private class Job implements Runnable {
        final Task task;
        final SimpleDownloadManagerListener listener;
        volatile boolean cancelled;
        volatile boolean deleted;

        Job(Task task, SimpleDownloadManagerListener listener) {
            this.task = task;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                download();
                if (cancelled) {
                    finish(ReportStructure.STATE_PAUSED);
                    if (!deleted) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDownloadPaused(task.id);
                            }
                        });
                    }
                } else {
                    finish(ReportStructure.STATE_FINISHED);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadCompleted(task.id);
                        }
                    });
                }
            } catch (IOException e) {
                finish(ReportStructure.STATE_FAILED);
                if (!deleted) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.connectionLost(task.id);
                        }
                    });
                }
            }
        }

        private void download() throws IOException {
            File file = new File(task.saveAddress);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long existing = task.resumable && file.exists() ? file.length() : 0;

            HttpURLConnection conn = (HttpURLConnection) new URL(task.url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            InputStream in = null;
            OutputStream out = null;
            try {
                int code = conn.getResponseCode();
                long rangeTotal = code == 416 ? contentRangeTotal(conn) : -1;
                if (code == 416 && existing > 0 && (existing == task.totalSize
                        || (task.totalSize < 0 && (rangeTotal < 0 || rangeTotal == existing)))) {
                    // The saved bytes already are the whole file.
                    task.totalSize = existing;
                    return;
                }
                boolean append;
                long total;
                if (code == HttpURLConnection.HTTP_PARTIAL && existing > 0) {
                    append = true;
                    long rest = contentLength(conn);
                    total = rest < 0 ? -1 : existing + rest;
                } else if (code == HttpURLConnection.HTTP_OK) {
                    append = false;
                    existing = 0;
                    total = contentLength(conn);
                } else {
                    throw new IOException("HTTP " + code + " for " + task.url);
                }

                task.state = ReportStructure.STATE_DOWNLOADING;
                task.totalSize = total;
                saveTask(task);
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadStarted(task.id);
                    }
                });

                in = conn.getInputStream();
                synchronized (LOCK) {
                    if (deleted) {
                        return;
                    }
                    out = new FileOutputStream(file, append);
                }
                byte[] buffer = new byte[8192];
                long downloaded = existing;
                long lastReport = 0;
                int len;
                while (!cancelled && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    downloaded += len;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reportProgress(downloaded, total);
                    }
                }
                out.flush();
                if (!cancelled) {
                    if (total < 0) {
                        task.totalSize = downloaded;
                    } else if (downloaded != total) {
                        throw new IOException("Connection closed after " + downloaded + " of "
                                + total + " bytes");
                    }
                    reportProgress(downloaded, task.totalSize);
                }
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                conn.disconnect();
            }
        }

        private long contentRangeTotal(HttpURLConnection conn) {
            String value = conn.getHeaderField("Content-Range");
            if (value == null) {
                return -1;
            }
            try {
                return Long.parseLong(value.substring(value.lastIndexOf('/') + 1).trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        private long contentLength(HttpURLConnection conn) {
            String value = conn.getHeaderField("Content-Length");
            if (value == null) {
                return -1;
            }
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        private void reportProgress(final long downloaded, long total) {
            final double percent = total > 0 ? downloaded * 100.0 / total : 0;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadProcess(task.id, percent, downloaded);
                }
            });
        }

        private void finish(int state) {
            synchronized (LOCK) {
                if (RUNNING.get(task.id) == this) {
                    RUNNING.remove(task.id);
                }
                if (!deleted) {
                    task.state = state;
                    saveTask(task);
                }
            }
        }

        private void post(Runnable runnable) {
            if (listener != null) {
                mMainHandler.post(runnable);
            }
        }
    }
}
