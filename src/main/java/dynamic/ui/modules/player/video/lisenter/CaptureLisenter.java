package dynamic.ui.modules.player.video.lisenter;

/**
 * Callbacks for photo capture, short or finished recordings with their duration, zoom and
 * recording errors.
 */
public interface CaptureLisenter {
    void takePictures();

    void recordShort(long time);

    void recordStart();

    void recordEnd(long time);

    void recordZoom(float zoom);

    void recordError();
}
