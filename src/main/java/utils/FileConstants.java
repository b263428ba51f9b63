package utils;

import android.os.Environment;

/**
 * Folders of the moments module on external storage.
 */
public interface FileConstants {

    /**
     * Root folder of files the module writes, ending with a slash.
     */
    String RESOURCE_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gsmc/moment/";
}
