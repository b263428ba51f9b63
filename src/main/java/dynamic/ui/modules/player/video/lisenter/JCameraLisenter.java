package dynamic.ui.modules.player.video.lisenter;

import android.graphics.Bitmap;

/**
 * Camera results: a captured bitmap, a recorded video url with its first frame, or quit.
 */
public interface JCameraLisenter {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);

    void quit();
}
