package com.welvarix.php.youle.ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The app's single loading spinner dialog. show replaces a spinner still open on another screen;
 * dismiss closes whichever is open.
 */
public class GProgressDialog {

    private static GProgressDialog sInstance;

    private Dialog mDialog;
    private Context mOwner;

    protected GProgressDialog() {
    }

    public static synchronized GProgressDialog getInstance() {
        if (sInstance == null) {
            sInstance = new GProgressDialog();
        }
        return sInstance;
    }

    /**
     * Shows the spinner over context's window. Nothing happens for a null or finishing activity,
     * or when the spinner is already showing there.
     */
    public void show(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            if (mOwner == context) {
                return;
            }
            dismiss();
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        mDialog = dialog;
        mOwner = context;
        dialog.show();
    }

    /**
     * Closes the spinner if one is open.
     */
    public void dismiss() {
        Dialog dialog = mDialog;
        mDialog = null;
        mOwner = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window already left together with its activity.
            }
        }
    }
}
