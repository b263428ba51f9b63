/*
 * Screen that hosts the promotion-requirement list fragment in the activity's content container.
 * It also offers a static factory for the Intent that opens it.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.promotionrequirement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class PromotionRequirementActivity extends BaseActivity {
    /**
     * Builds an explicit Intent with no extras; callers start it themselves.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, PromotionRequirementActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // After recreation the FragmentManager restores a fragment already added to
        // android.R.id.content. A new one is added only when none is found, so two copies are
        // never stacked.
        PromotionRequirementFragment promotionRequirementFragment = (PromotionRequirementFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (promotionRequirementFragment == null) {
            promotionRequirementFragment = PromotionRequirementFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), promotionRequirementFragment, android.R.id.content);
        }
    }
}
