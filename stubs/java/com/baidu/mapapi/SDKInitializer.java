// Stand-in for the Baidu Map SDK (not served on Maven Central): notes that the app initialised it.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Global set-up of the map SDK.
 */
public class SDKInitializer {

    /** True once initialize was called. */
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
