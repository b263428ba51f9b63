// Stand-in for the Bugtags SDK (not served on Maven Central): keeps the log lines and the
// lifecycle / touch calls the app hands it, so a test can read them.
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Bug-reporting agent. Records what it was given instead of uploading it.
 */
public class Bugtags {

    /** Every message passed to log, oldest first. */
    public static final List<String> logs = new ArrayList<>();

    /** Class name of the activity last passed to onResume / onPause, null before any call. */
    public static String lastResumed;
    public static String lastPaused;

    /** Number of touch events dispatched through onDispatchTouchEvent. */
    public static int touchCount;

    public static void onResume(Activity activity) {
        lastResumed = activity.getClass().getName();
    }

    public static void onPause(Activity activity) {
        lastPaused = activity.getClass().getName();
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
        touchCount++;
    }

    public static synchronized void log(String message) {
        logs.add(message);
    }
}
