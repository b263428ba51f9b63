// Stand-in for ShareSDK (not served on Maven Central): takes the init and remove-cookie calls the
// app makes and does nothing with them.
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Global switches of the share framework.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
