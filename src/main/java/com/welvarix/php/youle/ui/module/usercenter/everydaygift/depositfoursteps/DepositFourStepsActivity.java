/*
 * Hosts the deposit four-steps fragment as the whole content of a plain activity, and builds the
 * intent that opens it.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.depositfoursteps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 存款四重礼
 */
public class DepositFourStepsActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, DepositFourStepsActivity.class);
    }

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because the activity inflates no layout of its own; the fragment fills
        // android.R.id.content.
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        DepositFourStepsFragment depositFourStepsFragment = (DepositFourStepsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // After recreation the fragment manager restores the earlier fragment into this container,
        // so a new one is added only when none is found.
        if (depositFourStepsFragment == null) {
            // Create the fragment
            depositFourStepsFragment = DepositFourStepsFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), depositFourStepsFragment, android.R.id.content);
        }
    }
}
