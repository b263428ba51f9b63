/*
 * Hosts the self-help bailout screen as a single SelfHelpBailoutFragment that fills the content
 * area; getCallingIntent builds the explicit intent that opens it.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * Information:自助保底界面
 */

public class SelfHelpBailoutActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SelfHelpBailoutActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // After recreation the fragment manager restores the fragment on its own. A new one is
        // therefore added only when none is found in android.R.id.content, which avoids stacking a
        // duplicate.
        SelfHelpBailoutFragment selfHelpBailoutFragment =  (SelfHelpBailoutFragment) this.getSupportFragmentManager().findFragmentById(android.R.id.content);
        if(selfHelpBailoutFragment == null){
            selfHelpBailoutFragment = SelfHelpBailoutFragment.newInstance();
            ActivityUtils.addFragmentToActivity(this.getSupportFragmentManager() ,selfHelpBailoutFragment, android.R.id.content);
        }

    }
}
