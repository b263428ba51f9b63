/*
 * Shows the self-help check-in screen by placing one SelfHelpCheckInFragment into the window's
 * android.R.id.content container.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class SelfHelpCheckInActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SelfHelpCheckInActivity.class);
    }


    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The lookup comes first so that a fragment the manager has restored into the content
        // container after recreation is reused. A new one is created and added only when none is
        // found, which keeps two copies from stacking.
        SelfHelpCheckInFragment selfHelpCheckInFragment =
                (SelfHelpCheckInFragment) getSupportFragmentManager()
                        .findFragmentById(android.R.id.content);
        if (selfHelpCheckInFragment == null) {
            selfHelpCheckInFragment = SelfHelpCheckInFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), selfHelpCheckInFragment, android.R.id.content);
        }
    }
}
