/*
 * Hosts CouponAreaFragment in the activity's content area, and getCallingIntent builds the
 * explicit Intent for opening it.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.couponarea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 自助优惠 - 优惠券专区
 */
public class CouponAreaActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, CouponAreaActivity.class);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        CouponAreaFragment couponAreaFragment = (CouponAreaFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // After recreation the fragment manager already holds the restored fragment in
        // android.R.id.content, so a new one is added only when none is found, avoiding a
        // duplicate.
        if (couponAreaFragment == null) {
            couponAreaFragment = CouponAreaFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), couponAreaFragment, android.R.id.content);
        }
    }
}
