// Stand-in for the Baidu Map SDK (not served on Maven Central): initialising it does nothing.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Global set-up of the map SDK.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
