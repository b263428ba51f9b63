/*
 * Hosts the deposit coupons screen as a single fragment placed in the activity's content
 * container.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.depositcoupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 *  存送优惠界面
 */

public class DepositCouponsActivity extends BaseActivity {

    /**
     * Builds an explicit intent for this activity with no extras set.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DepositCouponsActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // Looks the fragment up first so that, after recreation, the restored instance is reused
        // instead of a second one being stacked in the content container.
        DepositCouponsFragment depositCouponsFragment =
                (DepositCouponsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (depositCouponsFragment == null) {
            depositCouponsFragment = DepositCouponsFragment.newInstance();

            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), depositCouponsFragment, android.R.id.content);
        }

    }

}
