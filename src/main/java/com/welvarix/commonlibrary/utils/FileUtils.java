package com.welvarix.commonlibrary.utils;

import java.io.File;

/**
 * Small file-system helpers.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Whether a file or folder exists at path.
     */
    public static boolean isFileExist(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /**
     * Length in bytes of the file at path, 0 when it does not exist.
     */
    public static long getFileSize(String path) {
        if (!isFileExist(path)) {
            return 0;
        }
        return new File(path).length();
    }

    /**
     * Deletes the file at path; returns whether it is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return true;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * Deletes everything inside directory, the folder itself is kept.
     */
    public static void deleteFileByDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFileByDirectory(file);
            }
            file.delete();
        }
    }
}
