package org.weldania.lib.utils.recorder.model;

public enum AudioSampleRate {
    HZ_44100(44100);

    private final int mSampleRate;

    AudioSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }

    /**
     * The sample rate in Hz, as passed to the recorder's audio source.
     */
    public int getSampleRate() {
        return mSampleRate;
    }
}
