package org.weldania.lib.utils.utils;

import android.os.Environment;

import java.io.File;

/**
 * Locations of the files the chat SDK writes (recorded and downloaded voice, compressed and
 * captured pictures), all under one folder on external storage.
 */
public class KFFileUtils {

    private static final String ROOT_DIR = "chatsdk";
    private static final String VOICE_DIR = "voice";
    private static final String PICTURE_DIR = "picture";
    private static final String TEMP_DIR = "temp";

    /**
     * True when external storage is mounted and writable.
     */
    public static boolean isSDCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Full path for a voice file of the given name. The folder is created if needed.
     */
    public static String getVoiceWritePath(String filename) {
        return new File(getDir(VOICE_DIR), filename).getPath();
    }

    /**
     * Full path for a picture file of the given name. The folder is created if needed.
     */
    public static String getPictureWritePath(String filename) {
        return new File(getDir(PICTURE_DIR), filename).getPath();
    }

    /**
     * The file a camera capture named filename is written to, as a JPEG.
     */
    public static File getTempImage(String filename) {
        return new File(getDir(TEMP_DIR), filename + ".jpg");
    }

    /**
     * Reads the voice length in seconds from a voice file name or URL. Recorded files are renamed
     * to end in "_<seconds>.<ext>", e.g. "a_to_b_20170101120000_7.wav" gives "7". Anything
     * without such a suffix gives "0".
     */
    public static String getVoiceLength(String content) {
        if (content == null) {
            return "0";
        }
        String name = content.substring(content.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            name = name.substring(0, dot);
        }
        int underscore = name.lastIndexOf('_');
        if (underscore < 0) {
            return "0";
        }
        String length = name.substring(underscore + 1);
        // A recording is at most 60 s long, so more than three digits is a timestamp, not a length.
        if (length.length() == 0 || length.length() > 3) {
            return "0";
        }
        for (int i = 0; i < length.length(); i++) {
            if (!Character.isDigit(length.charAt(i))) {
                return "0";
            }
        }
        return String.valueOf(Integer.parseInt(length));
    }

    private static File getDir(String sub) {
        File base = isSDCardExist() ? Environment.getExternalStorageDirectory()
                : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(new File(base, ROOT_DIR), sub);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
