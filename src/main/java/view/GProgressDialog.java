package view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One shared loading dialog (a spinner) for the whole app; show replaces a dialog still open on
 * another screen.
 */
public class GProgressDialog {

    private static GProgressDialog instance;
    private Dialog mDialog;
    private Context mOwner;

    public static synchronized GProgressDialog getInstance() {
        if (instance == null) {
            instance = new GProgressDialog();
        }
        return instance;
    }

    /**
     * Shows the spinner on context's window; does nothing for a finishing activity.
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
                // The window was already detached with its activity.
            }
        }
    }
}
