// Stand-in for ShareSDK (not served on Maven Central): keeps the init context and the
// remove-cookie setting the app hands it.
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Global switches of the share framework.
 */
public class ShareSDK {

    /** Application context of the last initSDK call, null before any. */
    public static Context context;

    /** Whether web authorisation drops stored cookies; set by removeCookieOnAuthorize. */
    public static boolean removeCookieOnAuthorize;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void removeCookieOnAuthorize(boolean remove) {
        removeCookieOnAuthorize = remove;
    }
}
