/*
 * Alert dialog asking the user to update their nickname, held as one static instance per context
 * in the same way as the login tip. Pressing OK dismisses it and then posts a
 * navigateToAccountSetting event.
 */
package view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import event.MomentEventHelper;

public class UpdateNicknameTipDialog extends AlertDialog {

    private static UpdateNicknameTipDialog updateNicknameTipDialog=null;
    private static Context context;


    public static Context getmContext(){
        return context;
    }

    /**
     * For the same context the existing dialog and its original message are returned. With no
     * try/catch here, an exception from dismiss goes to the caller.
     */
    public static UpdateNicknameTipDialog getInstance(Context context, String msg){
        if(updateNicknameTipDialog==null){
            updateNicknameTipDialog=new UpdateNicknameTipDialog(context,msg);
        }else{
            if(getmContext()!=context){
                if(updateNicknameTipDialog.isShowing()){
                    updateNicknameTipDialog.dismiss();
                }
                updateNicknameTipDialog=null;
                updateNicknameTipDialog=new UpdateNicknameTipDialog(context,msg);
            }
        }
        UpdateNicknameTipDialog.context=context;
        return updateNicknameTipDialog;
    }

    /**
     * Shows the static instance, which may differ from the receiver, only when it is not already
     * showing.
     */
    public void showDialog(){
        if(updateNicknameTipDialog!=null && !updateNicknameTipDialog.isShowing()){
            updateNicknameTipDialog.show();
        }
    }

    public UpdateNicknameTipDialog(Context context, String msg) {
        super(context);
        this.setTitle("提示");
        this.setMessage(msg);
        this.setButton("确定", new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissal comes before the event post, so the dialog is already closing when
                // subscribers react.
                dialog.dismiss();
                MomentEventHelper.postSuccessfulEvent("navigateToAccountSetting");
            }
        });
    }

    protected UpdateNicknameTipDialog(Context context, boolean cancelable,
                             OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected UpdateNicknameTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The identity check keeps a replaced dialog from clearing a newer instance on detach.
        if (updateNicknameTipDialog == this) {
            updateNicknameTipDialog = null;
            context = null;
        }
    }
}
