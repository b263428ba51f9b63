/*
 * A dialog on the appkefu_dialog_finishchat layout with close-chat, leave-chat and cancel buttons,
 * all routed to one click handler.
 */
package org.weldania.ui.fragments.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import org.weldania.lib.R;

/**
 * 完成聊天对话框
 *
 */
public class CSFinishChatDialog extends CSBaseDialog implements android.view.View.OnClickListener {
    private Context m_Context = null;

    public CSFinishChatDialog(Context context) {
        super(context, R.layout.appkefu_dialog_finishchat);
        this.m_Context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button btnClosechat= (Button) findViewById(R.id.appkefu_dialog_close_chat);
        Button btnLeavechat= (Button) findViewById(R.id.appkefu_dialog_leave_chat);
        Button btnCancel= (Button) findViewById(R.id.appkefu_dialog_cancel);

        btnClosechat.setOnClickListener(this);
        btnLeavechat.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id= v.getId();
        // Each of the three ids only dismisses the dialog; a click from any other view does
        // nothing.
        if (id == R.id.appkefu_dialog_close_chat) {
            dismiss();
        } else if (id == R.id.appkefu_dialog_leave_chat) {
            dismiss();
        } else if (id == R.id.appkefu_dialog_cancel) {
            dismiss();
        }
    }
}
