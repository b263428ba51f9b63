package org.weldania.lib.utils.utils;

import android.util.Log;

/**
 * Debug logging of the chat SDK, written to logcat under one tag.
 */
public class CSLog {

    private static final String TAG = "chatsdk";

    /**
     * Logs at debug level. A null message is logged as "null", since logcat rejects null text.
     */
    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
