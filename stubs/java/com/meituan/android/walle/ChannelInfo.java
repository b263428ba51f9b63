// Stand-in for Walle (not served on Maven Central): the channel an APK was packed for.
package com.meituan.android.walle;

/**
 * Channel read from the APK.
 */
public class ChannelInfo {

    private final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
