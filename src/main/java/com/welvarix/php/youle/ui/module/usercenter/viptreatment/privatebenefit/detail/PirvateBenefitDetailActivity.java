/*
 * Hosts the benefit detail screen. getCallingIntent nests the caller's Bundle under the "bundle"
 * extra, and setup hands that same Bundle to a new PrivateBenefitDetailFragment placed in the
 * content view.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 私人福利详情
 */

public class PirvateBenefitDetailActivity extends BaseActivity {
    public static Intent getCallingIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PirvateBenefitDetailActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The existing fragment is kept after recreation. The extra is read and a fragment is
        // built only when nothing is found in the container.
        PrivateBenefitDetailFragment privateBenefitDetailFragment = (PrivateBenefitDetailFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (privateBenefitDetailFragment == null) {
            // getBundleExtra returns null when the intent carries no "bundle" extra, and that null
            // is passed on to newInstance.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            privateBenefitDetailFragment = PrivateBenefitDetailFragment.newInstance(bundle);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), privateBenefitDetailFragment, android.R.id.content);
        }
    }
}
