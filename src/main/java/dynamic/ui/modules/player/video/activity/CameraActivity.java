package dynamic.ui.modules.player.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import dynamic.ui.modules.player.video.lisenter.JCameraLisenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import utils.constant.Constants;

/**
 * Host of the capture step of publishing: it asks the phone's camera app for a video
 * (ACTION_VIDEO_CAPTURE, into a cache file through the FileProvider) and ends with whatever the
 * capture reports through JCameraLisenter. A photo is written to Constants.JPEG_NAME and ends with
 * result code 257; a recorded video ends with result code 258 and its file path under
 * Constants.VIDEO_URI ("path"); quit cancels. The caller's "CameraType" extra is its request code.
 */
public class CameraActivity extends Activity implements JCameraLisenter {

    private static final int RESULT_PHOTO = 257;
    private static final int RESULT_VIDEO = 258;

    private File video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("video") != null) {
            video = new File(savedInstanceState.getString("video"));
            return;
        }
        video = new File(getCacheDir(), "VID_" + System.currentTimeMillis() + ".mp4");
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", video))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, RESULT_VIDEO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (video != null) {
            outState.putString("video", video.getPath());
        }
    }

    /**
     * The camera app's answer: OK hands the recorded file on, anything else quits.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            recordSuccess(video.getPath(), null);
        } else {
            quit();
        }
    }

    /**
     * Saves the photo where the publisher reads it and returns.
     */
    @Override
    public void captureSuccess(Bitmap bitmap) {
        File file = new File(Constants.JPEG_NAME);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            setResult(RESULT_PHOTO);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // Nothing more to write.
                }
            }
        }
        finish();
    }

    /**
     * Returns the recorded video's path.
     */
    @Override
    public void recordSuccess(String url, Bitmap firstFrame) {
        Intent data = new Intent();
        data.putExtra(Constants.VIDEO_URI, url);
        setResult(RESULT_VIDEO, data);
        finish();
    }

    @Override
    public void quit() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
