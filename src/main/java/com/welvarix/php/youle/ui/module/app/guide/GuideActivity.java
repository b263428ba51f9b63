/*
 * Hosts the guide fragment full-screen in android.R.id.content; getCallingIntent gives callers an
 * explicit intent to start it.
 */
package com.welvarix.php.youle.ui.module.app.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, GuideActivity.class);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        GuideFragment guideFragment = (GuideFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when none is found, which keeps two guide fragments from stacking.
        if (guideFragment == null) {
            guideFragment = GuideFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), guideFragment, android.R.id.content);
        }
    }
}
