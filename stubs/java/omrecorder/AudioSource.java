// Stand-in for OmRecorder (not served on Maven Central): where PCM audio comes from; Smart reads
// the device microphone through AudioRecord.
package omrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

/**
 * A PCM input: opened, read block by block, then closed. Also tells the format, for the WAV
 * header.
 */
public interface AudioSource {

    /** Starts capture. */
    void open();

    /** Fills buffer from its start; returns the number of bytes read, or a negative error code. */
    int read(byte[] buffer);

    void close();

    /** Size of one read, in bytes. */
    int bufferSize();

    int sampleRate();

    int channels();

    int bitsPerSample();

    /**
     * Microphone capture through AudioRecord, with the platform's noise suppressor and automatic
     * gain control switched on where the device has them.
     */
    class Smart implements AudioSource {

        private final int source;
        private final int encoding;
        private final int channelConfig;
        private final int sampleRate;
        private final int bufferSize;
        private AudioRecord audioRecord;
        private NoiseSuppressor noiseSuppressor;
        private AutomaticGainControl gainControl;

        /**
         * @param source        a MediaRecorder.AudioSource value
         * @param encoding      AudioFormat.ENCODING_PCM_16BIT or ENCODING_PCM_8BIT
         * @param channelConfig AudioFormat.CHANNEL_IN_MONO or CHANNEL_IN_STEREO
         * @param sampleRate    in Hz
         */
        public Smart(int source, int encoding, int channelConfig, int sampleRate) {
            this.source = source;
            this.encoding = encoding;
            this.channelConfig = channelConfig;
            this.sampleRate = sampleRate;
            int min = AudioRecord.getMinBufferSize(sampleRate, channelConfig, encoding);
            // A device that cannot tell (error codes are negative) gets about 50 ms of audio.
            this.bufferSize = min > 0 ? min : sampleRate / 20 * channels() * bitsPerSample() / 8;
        }

        @Override
        public void open() {
            audioRecord = new AudioRecord(source, sampleRate, channelConfig, encoding, bufferSize);
            int session = audioRecord.getAudioSessionId();
            if (NoiseSuppressor.isAvailable()) {
                noiseSuppressor = NoiseSuppressor.create(session);
                if (noiseSuppressor != null) {
                    noiseSuppressor.setEnabled(true);
                }
            }
            if (AutomaticGainControl.isAvailable()) {
                gainControl = AutomaticGainControl.create(session);
                if (gainControl != null) {
                    gainControl.setEnabled(true);
                }
            }
            audioRecord.startRecording();
        }

        @Override
        public int read(byte[] buffer) {
            return audioRecord.read(buffer, 0, buffer.length);
        }

        @Override
        public void close() {
            if (audioRecord == null) {
                return;
            }
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
            if (noiseSuppressor != null) {
                noiseSuppressor.release();
                noiseSuppressor = null;
            }
            if (gainControl != null) {
                gainControl.release();
                gainControl = null;
            }
        }

        @Override
        public int bufferSize() {
            return bufferSize;
        }

        @Override
        public int sampleRate() {
            return sampleRate;
        }

        @Override
        public int channels() {
            return channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
        }

        @Override
        public int bitsPerSample() {
            return encoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        }
    }
}
