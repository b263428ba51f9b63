/*
 * Saves a remote image into the public DCIM folder. doInBackground has Glide download the
 * original-size file on the worker thread. onPostExecute, on the main thread, checks that file and
 * the external storage, then copies it under fileName. Every outcome is reported through the
 * view's showErrorToast with either successTip or errorTip.
 */
package com.welvarix.php.youle.ui.utils;

import android.os.AsyncTask;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.utils.GLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * 缓存Glide的图片到本地
 */
public class GlideImageCacheTask extends AsyncTask<String, Void, File> {

    /**
     * Name the image is saved under inside DCIM. It is also used to detect an earlier save.
     */
    private String fileName;
    private String successTip;
    private String errorTip;
    private LoadDataView mView;

    public GlideImageCacheTask(LoadDataView view, String fileName, String successTip, String errorTip) {
        this.mView = view;
        this.fileName = fileName;
        this.errorTip = errorTip;
        this.successTip = successTip;
    }

    @Override
    protected File doInBackground(String... params) {

        // Only the first parameter is read, so execute must be given at least one URL.
        String imgUrl = params[0];
        File f = null;
        try {
            // get() blocks until Glide finishes, which is acceptable because this runs off the
            // main thread. Any failure leaves f null, and onPostExecute reports that as errorTip.
            f = Glide.with(mView.getContext())
                    .load(imgUrl)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {

        }
        return f;
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        try {

            if (file == null || !file.exists()) {
                mView.showErrorToast(errorTip);
                return;
            }

            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                mView.showErrorToast("未读取到您的存储卡！");
                return;
            }
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            File picFile = new File(appDir, fileName);
            // A DCIM file with the same name and byte length counts as already saved. The copy is
            // skipped and the success tip shown; for example, a 2048-byte cached file and a
            // 2048-byte DCIM file.
            if (picFile.exists() && picFile.length() == file.length()) {
                mView.showErrorToast(successTip);
                return;
            }
            FileChannel fic = new FileInputStream(file).getChannel();
            FileChannel foc = null;
            try {
                foc = new FileOutputStream(picFile).getChannel();
                // The nested finally closes the input channel even if opening the output throws.
                // The output is closed only if it was opened.
                fic.transferTo(0, fic.size(), foc);
            } finally {
                try {
                    fic.close();
                } finally {
                    if (foc != null) {
                        foc.close();
                    }
                }
            }
            mView.showErrorToast(successTip);

        } catch (Exception e) {
            e.printStackTrace();
            // Showing the error tip is itself guarded, so a failure there is only logged.
            try {
                mView.showErrorToast(errorTip);
            } catch (Exception e2) {
                GLogger.e(e2.getMessage());
            }
        }
    }
}
