/*
 * Hosts the private benefit screen. getCallingIntent builds a plain explicit intent for it, and
 * setup places a single PrivateBenefitFragment into the content view.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 私人福利
 */
public class PrivateBenefitActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, PrivateBenefitActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The lookup by container id finds a fragment restored after recreation, so a new one is
        // created and added only when none is present; without the check a second copy would stack
        // over the first.
        PrivateBenefitFragment privateBenefitFragment = (PrivateBenefitFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (privateBenefitFragment == null) {
            privateBenefitFragment = PrivateBenefitFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), privateBenefitFragment, android.R.id.content);
        }
    }
}
