package dynamic.ui.modules.player.video.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import utils.constant.Constants;

/**
 * Stores video thumbnails as JPEG files under Constants.VIDEO_THUMBNAIL_PATH, by file name.
 */
public class FileManager {

    public FileManager(Context context) {
    }

    private static File fileOf(String fileName) {
        return new File(Constants.VIDEO_THUMBNAIL_PATH, fileName);
    }

    /**
     * Writes bitmap as JPEG (quality 90) under fileName, creating the folder; returns the file's
     * absolute path. A null bitmap writes nothing and returns null.
     */
    public String saveBitmap(String fileName, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Constants.VIDEO_THUMBNAIL_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = fileOf(fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * Decodes a stored thumbnail; null when it is missing or unreadable.
     */
    public static Bitmap getBitmap(String fileName) {
        File file = fileOf(fileName);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public boolean isFileExists(String fileName) {
        return fileOf(fileName).exists();
    }

    /**
     * Size in bytes; 0 when the file is missing.
     */
    public long getFileSize(String fileName) {
        return fileOf(fileName).length();
    }
}
