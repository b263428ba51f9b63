/*
 * A full-screen video preview dialog whose whole view tree is built in code in onCreateDialog. A
 * black FrameLayout stacks the video view, then the cover image, then a centered spinner. The
 * prepared callback turns looping on and hides the cover and the spinner. onDestroyView suspends
 * the player so it is freed together with the view.
 */
package dynamic.ui.modules.player.video.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import utils.Utils;

/**
 * Full-screen dialog that plays one video in a loop, with its cover picture and a spinner until
 * the video is ready. A tap anywhere closes it.
 */
public class MyDialogFragment extends DialogFragment {

    private static final String ARG_VIDEO_URI = "videoUri";
    private static final String ARG_IMAGE_URI = "imageUri";

    private FixedTextureVideoView mVideoView;

    /**
     * @param context  caller's context (the dialog uses its host activity)
     * @param videoUri url or local path of the video
     * @param imageUri cover picture url; null or empty for none
     */
    public static MyDialogFragment newInstance(Context context, String videoUri, String imageUri) {
        // The strings travel in the arguments Bundle, so they are still there when the system
        // re-creates the fragment.
        MyDialogFragment fragment = new MyDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_URI, videoUri);
        args.putString(ARG_IMAGE_URI, imageUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments the uri is null, so setVideoPath only releases, nothing plays and the
        // spinner stays.
        String videoUri = getArguments() == null ? null : getArguments().getString(ARG_VIDEO_URI);
        String imageUri = getArguments() == null ? null : getArguments().getString(ARG_IMAGE_URI);

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.BLACK);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw when the tap comes after the activity
                // saved its state.
                dismissAllowingStateLoss();
            }
        });

        mVideoView = new FixedTextureVideoView(getActivity());
        // Added first so that it lies beneath the cover and the spinner.
        root.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        final ImageView cover = new ImageView(getActivity());
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The cover hides the blank video until the first frame is ready.
        if (!TextUtils.isEmpty(imageUri)) {
            Utils.DisplayImage(imageUri, cover);
        } else {
            cover.setVisibility(View.GONE);
        }

        final ProgressBar progressBar = new ProgressBar(getActivity());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Fires on each preparation; looping makes the clip repeat, and the cover and
                // spinner are hidden because the video can now show.
                mp.setLooping(true);
                cover.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        });
        mVideoView.setVideoPath(videoUri);
        // Must come after setVideoPath, which clears the wanted playback; the video actually
        // starts once the surface exists and preparation ends.
        mVideoView.start();

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // Makes the window black and full screen; onStart applies the layout again once the
            // dialog is shown.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroyView() {
        if (mVideoView != null) {
            // Stops and frees the player when the view goes away.
            mVideoView.suspend();
        }
        super.onDestroyView();
    }
}
