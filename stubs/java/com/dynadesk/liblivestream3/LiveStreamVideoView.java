// Stand-in for the liblivestream3 player library (not served on Maven Central): a plain view; no
// video is decoded.
package com.dynadesk.liblivestream3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Live stream player view.
 */
public class LiveStreamVideoView extends FrameLayout {

    public LiveStreamVideoView(Context context) {
        super(context);
    }

    public LiveStreamVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the live stream's address to callback. */
    public void getUrl(UrlHelper.Callback callback) {
        callback.onComplete(UrlHelper.videoUrl());
    }

    /** Plays url, or the live stream when url is null. */
    public void playMovieWithURL(String url) {
    }

    public void pauseMovie() {
    }
}
