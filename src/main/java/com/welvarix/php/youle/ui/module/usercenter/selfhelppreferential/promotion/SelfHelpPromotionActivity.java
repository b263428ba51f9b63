/*
 * Hosts the self-help promotion screen by placing a single SelfHelpPromotionFragment into the
 * window's content container, which then does all the work.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class SelfHelpPromotionActivity extends BaseActivity {

    /**
     * Builds an explicit intent for this activity with no extras, so callers need to pass nothing.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SelfHelpPromotionActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        SelfHelpPromotionFragment selfHelpPromotionFragment = (SelfHelpPromotionFragment)
                getSupportFragmentManager().findFragmentById(android.R.id.content);
        // After a configuration change the fragment manager restores the earlier fragment into
        // android.R.id.content, so a new one is added only when none is found there; otherwise two
        // copies would stack.
        if (selfHelpPromotionFragment == null) {
            selfHelpPromotionFragment = SelfHelpPromotionFragment.newInstance();

            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), selfHelpPromotionFragment, android.R.id.content);
        }
    }
}
