// Stand-in for OmRecorder (not served on Maven Central): writes what the transport pulls into a
// real WAV file (PCM data behind a 44-byte RIFF header).
package omrecorder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

/**
 * Recorder factory.
 */
public class OmRecorder {

    private static final int WAV_HEADER_SIZE = 44;

    /** A recorder writing a WAV file: 44 header bytes, then the PCM data as pulled. */
    public static Recorder wav(PullTransport transport, File file) {
        return new Wav(transport, file);
    }

    private static class Wav implements Recorder {

        private final PullTransport transport;
        private final File file;
        private OutputStream out;
        private Thread thread;

        Wav(PullTransport transport, File file) {
            this.transport = transport;
            this.file = file;
        }

        @Override
        public void startRecording() {
            try {
                out = new BufferedOutputStream(new FileOutputStream(file));
                // Room for the header; its sizes are known only once the recording stops.
                out.write(new byte[WAV_HEADER_SIZE]);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        transport.start(out);
                    } catch (IOException e) {
                        // Ends the recording; stopRecording still closes and finishes the file.
                        transport.stop();
                    }
                }
            }, "OmRecorder");
            thread.start();
        }

        @Override
        public void stopRecording() {
            if (thread == null) {
                return;
            }
            transport.stop();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
            try {
                out.close();
                writeHeader();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        private void writeHeader() throws IOException {
            AudioSource source = transport.source();
            long dataSize = file.length() - WAV_HEADER_SIZE;
            int channels = source.channels();
            int bits = source.bitsPerSample();
            int sampleRate = source.sampleRate();
            int blockAlign = channels * bits / 8;
            byte[] header = new byte[WAV_HEADER_SIZE];
            ascii(header, 0, "RIFF");
            int32(header, 4, dataSize + 36);
            ascii(header, 8, "WAVE");
            ascii(header, 12, "fmt ");
            int32(header, 16, 16);
            int16(header, 20, 1);
            int16(header, 22, channels);
            int32(header, 24, sampleRate);
            int32(header, 28, (long) sampleRate * blockAlign);
            int16(header, 32, blockAlign);
            int16(header, 34, bits);
            ascii(header, 36, "data");
            int32(header, 40, dataSize);
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                raf.seek(0);
                raf.write(header);
            }
        }

        private static void ascii(byte[] b, int at, String s) {
            for (int i = 0; i < 4; i++) {
                b[at + i] = (byte) s.charAt(i);
            }
        }

        private static void int16(byte[] b, int at, int v) {
            b[at] = (byte) v;
            b[at + 1] = (byte) (v >> 8);
        }

        private static void int32(byte[] b, int at, long v) {
            for (int i = 0; i < 4; i++) {
                b[at + i] = (byte) (v >> (8 * i));
            }
        }
    }
}
