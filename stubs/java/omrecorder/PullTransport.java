// Stand-in for OmRecorder (not served on Maven Central): pulls PCM blocks from an AudioSource into
// the recorder's output, telling a listener about each block.
package omrecorder;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Moves audio from a source to an output stream until stopped.
 */
public interface PullTransport {

    /** Pulls from the source and writes to out; blocks until stop is called or the source fails. */
    void start(OutputStream out) throws IOException;

    void stop();

    AudioSource source();

    /** Told about every block pulled, on the main thread. */
    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    /**
     * Pulls one buffer at a time, never faster than real time: a microphone delivers audio as it
     * is spoken, so a source that answers at once (as a silent test input does) is paced to the
     * same rate.
     */
    class Default implements PullTransport {

        private final AudioSource source;
        private final OnAudioChunkPulledListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private volatile boolean pulling;

        public Default(AudioSource source, OnAudioChunkPulledListener listener) {
            this.source = source;
            this.listener = listener;
        }

        @Override
        public void start(OutputStream out) throws IOException {
            pulling = true;
            source.open();
            try {
                byte[] buffer = new byte[source.bufferSize()];
                long bytesPerSecond = (long) source.sampleRate() * source.channels() * source.bitsPerSample() / 8;
                long started = SystemClock.elapsedRealtime();
                long total = 0;
                while (pulling) {
                    int read = source.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    if (read == 0) {
                        continue;
                    }
                    out.write(buffer, 0, read);
                    total += read;
                    if (listener != null) {
                        byte[] copy = new byte[read];
                        System.arraycopy(buffer, 0, copy, 0, read);
                        final AudioChunk chunk = new AudioChunk(copy, source.bitsPerSample());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAudioChunkPulled(chunk);
                            }
                        });
                    }
                    long ahead = total * 1000 / bytesPerSecond - (SystemClock.elapsedRealtime() - started);
                    if (ahead > 0) {
                        try {
                            Thread.sleep(ahead);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                }
            } finally {
                pulling = false;
                source.close();
            }
        }

        @Override
        public void stop() {
            pulling = false;
        }

        @Override
        public AudioSource source() {
            return source;
        }
    }
}
