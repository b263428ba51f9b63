/*
 * Maps each recorder source choice to the matching MediaRecorder.AudioSource constant, with MIC
 * handled by the default branch.
 */
package org.weldania.lib.utils.recorder.model;

import android.media.MediaRecorder;

public enum AudioSource {
    MIC,
    CAMCORDER;

    public int getSource() {
        switch (this) {
            case CAMCORDER:
                return MediaRecorder.AudioSource.CAMCORDER;
            default:
                return MediaRecorder.AudioSource.MIC;
        }
    }
}
