/*
 * Shows a success dialog that closes itself two seconds after its view is set up. A dismiss
 * listener cancels the pending close if the dialog goes away first.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.youle.R;

public class SuccessfulDialog extends BaseDialogFragment {
    static final String TAG = "SuccessfulDialog";

    /**
     * Reuses any instance already registered under TAG and shows it only if it is not already
     * added, so repeated calls do not stack duplicate dialogs.
     */
    public static void doShow(FragmentManager fragmentManager){
        SuccessfulDialog successfulDialog = (SuccessfulDialog) fragmentManager.findFragmentByTag(TAG);
        if (successfulDialog == null) successfulDialog = new SuccessfulDialog();
        if (!successfulDialog.isAdded()) successfulDialog.show(fragmentManager, TAG);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_xima_success;
    }

    @Override
    protected com.welvarix.php.youle.ui.base.Presenter generatePresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Schedules the automatic close 2000 ms after setup, on the dialog's own view.
        getView().postDelayed(dismissRunnable, 2000);
        // This listener replaces any dismiss listener set earlier on this dialog.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getView() != null) {
                    // Removing the queued runnable stops it from firing after an earlier
                    // dismissal; the null check covers a view that is already gone.
                    getView().removeCallbacks(dismissRunnable);
                    dismissRunnable = null;
                }
            }
        });
    }

    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Dismisses only while the base class reports the dialog as showing.
            if (isShowing()) dismiss();
        }
    };
}
