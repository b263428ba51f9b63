// Stand-in for OmRecorder (not served on Maven Central): a recording in progress.
package omrecorder;

/**
 * Records from a transport into a file between startRecording and stopRecording.
 */
public interface Recorder {

    void startRecording();

    /** Stops and finishes the file; the file is complete when this returns. */
    void stopRecording();
}
