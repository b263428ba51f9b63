package org.weldania.ui.fragments.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the SDK's dialogs: a dialog without title bar whose content is the layout given to the
 * constructor. Subclasses look up their views in onCreate after calling super.
 */
public class CSBaseDialog extends Dialog {

    private int mLayoutResId;

    public CSBaseDialog(Context context, int layoutResId) {
        super(context);
        mLayoutResId = layoutResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mLayoutResId);
    }
}
