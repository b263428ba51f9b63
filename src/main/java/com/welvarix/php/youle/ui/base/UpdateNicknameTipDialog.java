/*
 * Keeps a single nickname tip dialog in static fields, tied to the context it was built with.
 * getInstance reuses it for the same context and otherwise dismisses and replaces it; its one
 * button closes the dialog and opens the account settings screen.
 */
package com.welvarix.php.youle.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welvarix.php.youle.ui.module.usercenter.accountsetting.AccountSettingActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;

/**
 * Description：修改昵称提示框
 * 跳转到AccountSettingActivity
 */
public class UpdateNicknameTipDialog extends AlertDialog {
    private static Context context;
    private static UpdateNicknameTipDialog updateNicknameTipDialog=null;

    public static Context getmContext() {
        return context;
    }

    /**
     * For the same context the cached dialog comes back with its first message and msg is ignored;
     * a second call with new text still shows the old text.
     */
    public static UpdateNicknameTipDialog getInstance(Context context, String msg){
        if(updateNicknameTipDialog==null){
            updateNicknameTipDialog=new UpdateNicknameTipDialog(context,msg);
        }else{
            // Compares by identity, so an equal but different context object still replaces the
            // dialog.
            if(getmContext()!=context){
                if(updateNicknameTipDialog.isShowing()) updateNicknameTipDialog.dismiss();//隐藏之前
                updateNicknameTipDialog=null;
                updateNicknameTipDialog=new UpdateNicknameTipDialog(context,msg);
            }
        }
        UpdateNicknameTipDialog.context=context;
        return updateNicknameTipDialog;
    }

    /**显示对话框**/
    public void showDialog(){
        // Acts on the shared instance rather than this object, and skips the call if it is already
        // visible, so repeated calls don't open it twice.
        if(updateNicknameTipDialog!=null&&!updateNicknameTipDialog.isShowing()){
            updateNicknameTipDialog.show();
        }
    }

    /**
     * Calling this constructor directly skips the static cache.
     */
    public UpdateNicknameTipDialog(final Context context, final String msg) {
        super(context);
        setTitle("提示");
        setMessage(msg);
        setButton("确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //跳转到账户设置页面
                Navigator.navigatorToNextPage(context, AccountSettingActivity.class,false);
            }
        });
    }

    protected UpdateNicknameTipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected UpdateNicknameTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
