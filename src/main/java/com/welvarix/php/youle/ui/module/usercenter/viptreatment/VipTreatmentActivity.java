/*
 * Opens the VIP treatment screen by placing one VipTreatmentFragment into the activity's root
 * content container. getCallingIntent builds the launch intent. initViewsAndEvents adds a new
 * fragment only when none is attached yet.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class VipTreatmentActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, VipTreatmentActivity.class);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        VipTreatmentFragment vipTreatmentFragment = (VipTreatmentFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A non-null result is the fragment the manager restored after recreation, and adding
        // another would stack a second copy in android.R.id.content.
        if (vipTreatmentFragment == null) {
            vipTreatmentFragment = VipTreatmentFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), vipTreatmentFragment, android.R.id.content);
        }
    }
}
