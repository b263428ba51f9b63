/*
 * A dialog on the appkefu_dialog_clearmsg layout offering clear and cancel buttons, both handled
 * in onClick.
 */
package org.weldania.ui.fragments.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import org.weldania.lib.R;

/**
 * Clear Msg Dialog
 *
 */
public class CSClearMsgDialog extends CSBaseDialog implements android.view.View.OnClickListener {
    private Context m_Context = null;

    public CSClearMsgDialog(Context context) {
        super(context, R.layout.appkefu_dialog_clearmsg);
        this.m_Context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button btnClear= (Button) findViewById(R.id.appkefu_dialog_clear_ok);
        Button btnCancel= (Button) findViewById(R.id.appkefu_dialog_cancel);

        btnClear.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id= v.getId();
        // Matched by view id; both branches only dismiss, and nothing else happens here.
        if (id == R.id.appkefu_dialog_clear_ok) {
            dismiss();
        } else if (id == R.id.appkefu_dialog_cancel) {
            dismiss();
        }
    }
}
