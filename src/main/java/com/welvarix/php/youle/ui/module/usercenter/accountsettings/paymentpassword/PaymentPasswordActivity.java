/*
 * Hosts the payment-password screen by placing one PaymentPasswordFragment in the window's content
 * container; the fragment and its presenter handle all input and results.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsettings.paymentpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 修改支付密码 Activity
 */
public class PaymentPasswordActivity extends BaseActivity {

    /**
     * Builds the explicit intent callers use to open this screen; no extras are needed.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PaymentPasswordActivity.class);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        PaymentPasswordFragment paymentPasswordFragment = (PaymentPasswordFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);

        // The fragment manager restores an existing fragment after recreation, so a new one is
        // added only when none is found in the content container.
        if (null == paymentPasswordFragment) {
            paymentPasswordFragment = PaymentPasswordFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    paymentPasswordFragment, android.R.id.content);
        }
    }
}
