/*
 * Hosts the gesture pattern setup fragment in the activity's content area, and getCallingIntent
 * builds the intent that starts it.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword.gesturepasswordsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class GesturePasswordSettingActivity extends BaseActivity {
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, GesturePasswordSettingActivity.class);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        GesturePasswordSettingFragment gesturePasswordSettingFragment = (GesturePasswordSettingFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // After a configuration change the fragment manager restores the existing fragment, so a
        // new one is added only when none is found, which keeps two copies from stacking.
        if (null == gesturePasswordSettingFragment) {
            gesturePasswordSettingFragment = GesturePasswordSettingFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), gesturePasswordSettingFragment
                    , android.R.id.content);
        }
    }
}
