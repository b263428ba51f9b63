/*
 * Maps each recorder channel choice to an Android AudioFormat input-channel mask, with STEREO
 * handled by the default branch.
 */
package org.weldania.lib.utils.recorder.model;

import android.media.AudioFormat;

public enum AudioChannel {
    STEREO,
    MONO;

    public int getChannel() {
        switch (this) {
            case MONO:
                return AudioFormat.CHANNEL_IN_MONO;
            default:
                return AudioFormat.CHANNEL_IN_STEREO;
        }
    }
}
