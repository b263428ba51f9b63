/*
 * Hosts the self-help experience claim screen: it builds a plain launch intent and, during view
 * setup, places a SelfHelpExperienceClaimFragment into the activity's content container.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.claim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
* 领取自助体验
*/
public class SelfHelpExperienceClaimActivity extends BaseActivity {

    public SelfHelpExperienceClaimActivity() {
    }

    /**
     * The intent carries no extras, so the fragment reading the type extra falls back to
     * experience mode.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SelfHelpExperienceClaimActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        SelfHelpExperienceClaimFragment fragment = (SelfHelpExperienceClaimFragment) getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        // After recreation the fragment manager restores the earlier fragment, so adding one only
        // when none is found avoids stacking a second copy.
        if (fragment == null) {
            fragment = SelfHelpExperienceClaimFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
        }
    }

}
