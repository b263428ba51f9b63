/*
 * Hosts the tiger-machine boom screen. getCallingIntent builds the intent that starts this
 * activity, and initViewsAndEvents puts a TigerMachineBoomFragment into the activity's content
 * container.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.tigermachine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class TigerMachineBoomActivity extends BaseActivity {
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, TigerMachineBoomActivity.class);
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        TigerMachineBoomFragment tigerMachineBoomFragment = (TigerMachineBoomFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The lookup finds a fragment that the FragmentManager has already restored, for example
        // after the activity is recreated, so a new one is added only when none is there.
        if (tigerMachineBoomFragment == null) {
            // Create the fragment
            tigerMachineBoomFragment = TigerMachineBoomFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), tigerMachineBoomFragment, android.R.id.content);
        }
    }
}
