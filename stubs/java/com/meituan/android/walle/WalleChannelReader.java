// Stand-in for Walle (not served on Maven Central): no APK here was packed with a channel, so it
// finds none.
package com.meituan.android.walle;

import android.content.Context;

/**
 * Reads the channel Walle wrote into the installed APK.
 */
public class WalleChannelReader {

    /** The channel of the app's own APK, or null when the APK has no channel entry. */
    public static ChannelInfo getChannelInfo(Context context) {
        return null;
    }
}
