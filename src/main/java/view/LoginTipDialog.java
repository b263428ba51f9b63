/*
 * Alert dialog asking the user to log in again, held as one static instance tied to the context it
 * was built for. getInstance reuses the instance for the same context and replaces it when a
 * different one is passed. onDetachedFromWindow clears both statics once the current instance
 * leaves its window. Pressing OK posts a relogin event with a close-self flag of true and
 * dismisses the dialog.
 */
package view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import event.MomentEventHelper;

public class LoginTipDialog extends AlertDialog {

    private static LoginTipDialog loginTipDialog=null;
    private static Context context;


    public static Context getmContext(){
        return context;
    }

    /**
     * Contexts are compared by identity; for the same context the existing dialog is returned with
     * its original message, and msg is ignored.
     */
    public static LoginTipDialog getInstance(Context context, String msg){
        if(loginTipDialog==null){
            loginTipDialog=new LoginTipDialog(context,msg);
        }else{
            // If dismissing throws, the old instance is kept while context is still updated below,
            // so later calls with the new context return that old dialog.
            try{
                if(getmContext()!=context){
                    if(loginTipDialog.isShowing()){
                        loginTipDialog.dismiss();
                    }
                    loginTipDialog = null;
                    loginTipDialog = new LoginTipDialog(  context, msg);
                }
            }catch(Exception e){

            }
        }
        LoginTipDialog.context=context;
        return loginTipDialog;
    }

    /**
     * Acts on the static instance, not necessarily this object, and only when that instance is not
     * already showing.
     */
    public void showDialog(){
        if(loginTipDialog!=null && !loginTipDialog.isShowing()){
            loginTipDialog.show();
        }
    }

    public LoginTipDialog(Context context,String msg) {
        super(context);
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
    }

    protected LoginTipDialog(Context context, boolean cancelable,
                             OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected LoginTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The identity check keeps a replaced, stale dialog from clearing the newer instance when
        // it detaches.
        if (loginTipDialog == this) {
            loginTipDialog = null;
            context = null;
        }
    }
}
