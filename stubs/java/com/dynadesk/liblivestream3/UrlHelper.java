// Stand-in for the liblivestream3 player library (not served on Maven Central): where the live
// stream and its chat room are, taken from System properties "stub.live.video" and
// "stub.live.room" (empty when unset).
package com.dynadesk.liblivestream3;

/**
 * Resolves the addresses of the live stream and of its talking room.
 */
public class UrlHelper {

    /** Receives a resolved address. */
    public interface Callback {
        void onComplete(String url);
    }

    static String videoUrl() {
        return System.getProperty("stub.live.video", "");
    }

    static String roomUrl() {
        return System.getProperty("stub.live.room", "");
    }
}
