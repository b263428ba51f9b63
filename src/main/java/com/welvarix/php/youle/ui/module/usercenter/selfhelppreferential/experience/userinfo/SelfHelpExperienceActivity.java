/*
 * Hosts SelfHelpExperienceFragment in the activity's content area.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class SelfHelpExperienceActivity extends BaseActivity {
    /**
     * The intent carries no extras; the fragment reads "type" from this activity's intent, so an
     * activity opened this way shows TYPE_EXPERIENCE.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SelfHelpExperienceActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // On re-creation the fragment manager may already hold the fragment in
        // android.R.id.content; adding only when none is found avoids a second copy.
        SelfHelpExperienceFragment fragment = (SelfHelpExperienceFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = SelfHelpExperienceFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
        }
    }
}
