/*
 * Works like LoginTipDialog as a single shared login prompt, but a touch outside it does not close
 * it and back-key presses are swallowed. That leaves the button, which opens login with
 * "loginSucCloseSelf" set, as the way out. The last message given to getInstance is kept in mMsg
 * so that showDialog can rebuild the dialog for another Context.
 */
package com.welvarix.php.youle.ui.module.usercenter.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.GLogger;

public class ReLoginTipDialog extends AlertDialog {
    private static ReLoginTipDialog loginTipDialog = null;
    private static Context mContext;
    /**
     * Updated on every getInstance call, even when the existing instance is reused and its text
     * stays unchanged.
     */
    private static String mMsg;

    public static Context getmContext() {
        return mContext;
    }

    public static ReLoginTipDialog getInstance(Context context, String msg) {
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
                GLogger.e("LoginTipDialog.e-->" + e);
            }
        }
        mContext = context;
        return loginTipDialog;
    }

    public void showDialog(Context context) {
        // A different Context drops the shared reference, then getInstance builds a new dialog
        // with the last message. For example, getInstance(a, "x") followed by showDialog(b) shows
        // a new dialog on b with "x".
        if (getmContext() != context) {
            loginTipDialog = null;
        }
        if (loginTipDialog == null) {
            getInstance(context, mMsg);
        }
        if (loginTipDialog != null && !loginTipDialog.isShowing()) {
            loginTipDialog.show();
        }
    }


    public ReLoginTipDialog(Context context, String msg) {
        super(context);
        this.setCanceledOnTouchOutside(false);
        setTitle("提示");
        setMessage(msg);
        setButton("确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("loginSucCloseSelf", true);
                Navigator.navigatorToLogin(getContext(), bundle);
                dialog.dismiss();
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Both the down and the up event of a single back press carry a repeat count of
                // zero. Consuming them keeps back from cancelling the dialog, while held-key
                // repeats and other keys fall through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the current shared instance clears the statics, so a replaced dialog that detaches
        // later does not wipe its successor.
        if (loginTipDialog == this) {
            loginTipDialog = null;
            mContext = null;
        }
    }

    protected ReLoginTipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected ReLoginTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
