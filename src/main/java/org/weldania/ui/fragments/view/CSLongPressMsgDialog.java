/*
 * A dialog shown for a long-pressed message, with copy, delete and cancel buttons. The constructor
 * stores the index and an image flag. The flag hides the copy button, and every button click
 * dismisses the dialog.
 */
package org.weldania.ui.fragments.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import org.weldania.lib.R;

/**
* Long Press Msg Dialog
*
*/
public class CSLongPressMsgDialog extends CSBaseDialog implements android.view.View.OnClickListener {
    private Context m_Context = null;

    /**
     * Boxed from the constructor's boolean and unboxed again by the checks in onCreate and
     * onClick.
     */
    private Boolean m_isImageAmrBoolean = Boolean.FALSE;

    private int m_index = 0;

    public CSLongPressMsgDialog(Context context, int index, boolean isImageType) {
        super(context, R.layout.appkefu_dialog_longpressmsg);
        this.m_Context = context;
        this.m_index = index;
        this.m_isImageAmrBoolean = Boolean.valueOf(isImageType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button btnCopy= (Button) findViewById(R.id.appkefu_dialog_copy);
        Button btnDelete= (Button) findViewById(R.id.appkefu_dialog_delete);
        Button btnCancel= (Button) findViewById(R.id.appkefu_dialog_cancel);
        btnCopy.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // When the image flag is set, only delete and cancel remain visible.
        if(m_isImageAmrBoolean) {
            btnCopy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // All three ids dismiss the dialog; other ids are ignored.
        int id= v.getId();
        if (id == R.id.appkefu_dialog_copy) {
            dismiss();
        } else if (id == R.id.appkefu_dialog_delete) {
            dismiss();

            if(m_isImageAmrBoolean) {
            }
        } else if (id == R.id.appkefu_dialog_cancel) {
            dismiss();
        }
    }
}
