/*
 * The intent is stored as a parcelable fragment argument rather than a field, so it is still there
 * when the system recreates the dialog. onCreateDialog reads it back and hands it to the positive
 * button.
 */
package com.welvarix.php.youle.ui.module.jiuan;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks whether to leave for the installed Jiuan app. On confirm the intent given to
 * {@link #newInstance(Intent)} (already checked to resolve) is started.
 */
public class OpenInJiuanDialogFragment extends DialogFragment {

    private static final String ARG_INTENT = "intent";

    public static OpenInJiuanDialogFragment newInstance(Intent intent) {
        OpenInJiuanDialogFragment fragment = new OpenInJiuanDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INTENT, intent);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This runs on every creation of the dialog. A fragment built without newInstance has no
        // arguments, and getArguments() would return null here.
        final Intent intent = getArguments().getParcelable(ARG_INTENT);
        return new AlertDialog.Builder(getActivity())
                .setMessage("即将打开九安钱包，是否继续？")
                .setNegativeButton("取消", null)
                .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel has a null listener, so it only dismisses the dialog. Only this
                        // button starts the stored intent.
                        startActivity(intent);
                    }
                })
                .create();
    }
}
