/*
 * Keeps one shared prompt dialog whose single button opens the login screen with
 * "loginSucCloseSelf" set, then closes the dialog. getInstance reuses the existing instance while
 * it was built for the same Context, and otherwise dismisses and replaces it. The message is
 * applied only when a new instance is built, so a reused dialog keeps its first text.
 * onDetachedFromWindow clears the shared reference and Context so that the next call builds a new
 * one.
 */
package com.welvarix.php.youle.ui.module.usercenter.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.GLogger;

public class LoginTipDialog extends AlertDialog {
    private static LoginTipDialog loginTipDialog=null;
    /**
     * The Context the current instance was built for, compared by reference in getInstance.
     */
    private static Context mContext;
    public static Context getmContext(){
        return mContext;
    }

    public static LoginTipDialog getInstance(Context context,String msg){
        if (loginTipDialog==null) {
            loginTipDialog = new  LoginTipDialog(context,msg);
        }else{
            try {
                if (getmContext()!= context) {
                    if (loginTipDialog.isShowing()) {
                        loginTipDialog.dismiss();
                    }
                    loginTipDialog=null;
                    loginTipDialog=new LoginTipDialog(context,msg);
                }
            } catch (Exception e) {
                GLogger.e("LoginTipDialog.e-->"+e);
            }
        }
        mContext = context;
        return loginTipDialog;
    }
    public void showDialog(){
        // Shows the shared instance, not necessarily this one, and does nothing if it is already
        // visible, so repeated calls do not stack dialogs.
        if (loginTipDialog!=null && !loginTipDialog.isShowing()) {
            loginTipDialog.show();
        }
    }




    public LoginTipDialog(Context context, String msg) {
        super(context);
        setTitle("提示");
        setMessage(msg);
        setButton("确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("loginSucCloseSelf",true);
                Navigator.navigatorToLogin(getContext(),bundle);
                dialog.dismiss();
            }
        });
    }

    protected LoginTipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected LoginTipDialog(Context context, int themeResId) {
        super(context, themeResId);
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
}
