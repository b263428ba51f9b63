/*
 * Builds its whole layout in code on a black FrameLayout: the video view at the bottom, the cover
 * picture over it, and a centred spinner on top. Each added child is drawn above the ones before
 * it. getCallingIntent packs the two uris as extras, and onCreate reads them back. When the player
 * reports it is prepared, the callback turns on looping and hides the cover and spinner. onDestroy
 * calls suspend on the video view before the activity goes away.
 */
package dynamic.ui.modules.funny;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import dynamic.ui.modules.player.video.view.FixedTextureVideoView;

import utils.Utils;

/**
 * Full-screen player of one funny-circle video: the cover picture and a spinner until the video
 * is ready, then the video in a loop. A tap closes it.
 */
public class VideoFullActivity extends Activity {

    private static final String EXTRA_IMAGE_URI = "imageUri";
    private static final String EXTRA_VIDEO_URI = "videoUri";

    private FixedTextureVideoView mVideoView;

    /**
     * Either argument may be null; getStringExtra then returns null in onCreate.
     */
    public static Intent getCallingIntent(Context context, String imageUri, String videoUri) {
        Intent intent = new Intent(context, VideoFullActivity.class);
        intent.putExtra(EXTRA_IMAGE_URI, imageUri);
        intent.putExtra(EXTRA_VIDEO_URI, videoUri);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String imageUri = getIntent().getStringExtra(EXTRA_IMAGE_URI);
        String videoUri = getIntent().getStringExtra(EXTRA_VIDEO_URI);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // finish is called for each tap that reaches the root frame.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVideoView = new FixedTextureVideoView(this);
        root.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // Added after the video view, so it covers the video until onPrepared hides it.
        final ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // A null or empty image uri hides the cover at once, so only the black background and
        // spinner show while loading.
        if (!TextUtils.isEmpty(imageUri)) {
            Utils.displayImage(this, imageUri, cover);
        } else {
            cover.setVisibility(View.GONE);
        }

        final ProgressBar progressBar = new ProgressBar(this);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setContentView(root);

        // Registered before setVideoPath and start, so it is in place when preparation completes.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set on the MediaPlayer passed to the callback, since this activity
                // holds no other reference to it.
                mp.setLooping(true);
                cover.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        });
        mVideoView.setVideoPath(videoUri);
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        // mVideoView is always assigned in onCreate, so it is not null here.
        mVideoView.suspend();
        super.onDestroy();
    }
}
