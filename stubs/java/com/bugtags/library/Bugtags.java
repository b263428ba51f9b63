// Stand-in for the Bugtags SDK (not served on Maven Central): takes the log lines and the
// lifecycle / touch calls the app hands it and does nothing with them.
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Bug-reporting agent. Uploads nothing.
 */
public class Bugtags {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    public static void log(String message) {
    }
}
