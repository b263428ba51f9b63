/*
 * Re-login prompt kept as one static alert dialog per context, which Back and outside taps cannot
 * close. Only OK closes it, posting a relogin event with a close-self flag of true. The last
 * message is remembered, so showDialog can rebuild the dialog for another context.
 */
package view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import event.MomentEventHelper;

public class ReLoginTipDialog extends AlertDialog {

    private static ReLoginTipDialog loginTipDialog = null;
    private static Context context;
    /**
     * Last message passed to getInstance, reused when showDialog rebuilds the dialog.
     */
    private static String mMsg;
    public static Context getmContext(){
        return context;
    }

    public static ReLoginTipDialog getInstance(Context context, String msg) {
        // Stored before any branch, so even when an existing dialog is reused, and keeps showing
        // its old text, the new message is recorded for later rebuilds.
        mMsg = msg;
        if (loginTipDialog == null) {
            loginTipDialog = new ReLoginTipDialog(context, msg);
        } else {
            try {
                if (getmContext() != context) {
                    if (loginTipDialog.isShowing()) {
                        loginTipDialog.dismiss();
                    }
                    loginTipDialog = null;
                    loginTipDialog = new ReLoginTipDialog(context, msg);
                }
            } catch (Exception e) {

            }
        }
        ReLoginTipDialog.context = context;
        return loginTipDialog;
    }

    /**
     * Works on the static instance rather than the receiver. A different context drops the old
     * reference without dismissing it, and getInstance builds a fresh dialog with the last
     * message. Example: after showing in Activity A, showDialog(B) creates and shows a new dialog
     * in B.
     */
    public void showDialog(Context mContext) {
        if (getmContext() != mContext) {
            loginTipDialog = null;
        }
        if (loginTipDialog == null) {
            getInstance(mContext, mMsg);
        }
        if (loginTipDialog != null && !loginTipDialog.isShowing()) {
            loginTipDialog.show();
        }
    }

    public ReLoginTipDialog(Context context, String msg) {
        super(context);
        this.setCanceledOnTouchOutside(false);
        this.setTitle("提示");
        this.setMessage(msg);
        this.setButton("确定", new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean isCloseSelf = true;
                MomentEventHelper.postSuccessfulEvent("relogin", isCloseSelf);
                dialog.dismiss();
            }
        });

        // A Back press with repeat count 0 is consumed by returning true, so it cannot cancel the
        // dialog; other keys fall through to default handling.
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //设置键盘Back回退键为无效
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    protected ReLoginTipDialog(Context context, boolean cancelable,
                             OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected ReLoginTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the current instance clears the statics, so a replaced dialog detaching later does
        // not wipe its successor.
        if (loginTipDialog == this) {
            loginTipDialog = null;
            context = null;
        }
    }
}
