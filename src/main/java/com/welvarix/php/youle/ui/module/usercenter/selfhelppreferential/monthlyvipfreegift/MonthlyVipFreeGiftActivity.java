/*
 * Hosts the monthly VIP page by placing a MonthlyVipFreeGiftFragment in the window's content area,
 * and getCallingIntent builds the intent that launches it.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.monthlyvipfreegift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class MonthlyVipFreeGiftActivity extends BaseActivity {
    public static Intent getCallingIntent(Context context){
        return new Intent(context,MonthlyVipFreeGiftActivity.class);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        MonthlyVipFreeGiftFragment monthlyVipFreeGiftFragment=
                (MonthlyVipFreeGiftFragment)getSupportFragmentManager()
                        .findFragmentById(android.R.id.content);
        // After recreation the fragment manager restores a fragment it had already added, so a new
        // one is added only when none is found; this keeps two copies from stacking.
        if(monthlyVipFreeGiftFragment==null){
            monthlyVipFreeGiftFragment=MonthlyVipFreeGiftFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),monthlyVipFreeGiftFragment,
                    android.R.id.content);
        }
    }
}
