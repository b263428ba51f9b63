/*
 * Hosts the self-help preferential screen by placing a single SelfHelpPreferentialFragment in the
 * window's content container; callers start it with the explicit Intent from getCallingIntent.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class SelfHelpPreferentialActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SelfHelpPreferentialActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        SelfHelpPreferentialFragment selfHelpPreferentialFragment = (SelfHelpPreferentialFragment)
                getSupportFragmentManager().findFragmentById(android.R.id.content);

        // When the activity is recreated, the fragment manager restores the earlier fragment into
        // android.R.id.content. A new fragment is therefore added only when none is found there,
        // which avoids stacking duplicates.
        if (selfHelpPreferentialFragment == null) {
            selfHelpPreferentialFragment = SelfHelpPreferentialFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), selfHelpPreferentialFragment, android.R.id.content);
        }

    }
}
