package com.welvarix.commonlibrary.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files under the external storage root. Folder names are relative to that root, e.g.
 * "gsmc/sid".
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * Whether external storage is mounted with write access.
     */
    public static boolean checkSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Free space on external storage in megabytes, 0 when it is not mounted.
     */
    public static long getFreeSize() {
        if (!checkSDCardAvailable()) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long freeBytes = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
        return freeBytes / (1024 * 1024);
    }

    public static boolean isFileExistsInSDCard(String dir, String fileName) {
        return getFile(dir, fileName).exists();
    }

    /**
     * Whole content of the file, or null when storage is not mounted, the file is missing or cannot
     * be read.
     */
    public static byte[] readFileFromSDCard(String dir, String fileName) {
        if (!checkSDCardAvailable()) {
            return null;
        }
        File file = getFile(dir, fileName);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Writes content (UTF-8) into the file, creating the folders and replacing an old file.
     * Returns whether it was written.
     */
    public static boolean saveFileToSDCard(String dir, String fileName, String content) {
        if (!checkSDCardAvailable() || content == null) {
            return false;
        }
        File file = getFile(dir, fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            out.write(content.getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    private static File getFile(String dir, String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        return new File(folder, fileName);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
