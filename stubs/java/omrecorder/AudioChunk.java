// Stand-in for OmRecorder (not served on Maven Central): one block of PCM samples read from the
// audio source.
package omrecorder;

/**
 * A copy of the bytes one read delivered, as little-endian PCM (8-bit unsigned or 16-bit signed).
 */
public class AudioChunk {

    private final byte[] bytes;
    private final int bitsPerSample;

    public AudioChunk(byte[] bytes, int bitsPerSample) {
        this.bytes = bytes;
        this.bitsPerSample = bitsPerSample;
    }

    public byte[] toBytes() {
        return bytes;
    }

    /** Largest absolute sample value in the chunk: 0 to 32768 for 16-bit, 0 to 128 for 8-bit. */
    public double maxAmplitude() {
        int max = 0;
        if (bitsPerSample == 8) {
            for (byte b : bytes) {
                max = Math.max(max, Math.abs((b & 0xff) - 128));
            }
        } else {
            for (int i = 0; i + 1 < bytes.length; i += 2) {
                int sample = (short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8));
                max = Math.max(max, Math.abs(sample));
            }
        }
        return max;
    }
}
