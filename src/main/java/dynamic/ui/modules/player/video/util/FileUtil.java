package dynamic.ui.modules.player.video.util;

import java.io.File;

/**
 * File helpers of the video upload.
 */
public class FileUtil {

    /**
     * Deletes a file, or a folder with everything in it. Missing files are ignored.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * The file name part of a path or url, e.g. "/sdcard/gsmc/video/VID_1.mp4" gives "VID_1.mp4".
     * A null path gives null.
     */
    public static String splitVideoName(String path) {
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }
}
