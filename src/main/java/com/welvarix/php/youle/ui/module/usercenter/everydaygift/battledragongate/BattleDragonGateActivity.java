/*
 * Hosts the Battle Dragon Gate screen by putting BattleDragonGateFragment into
 * android.R.id.content.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 战龙门
 */
public class BattleDragonGateActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        // No layout resource of its own; the fragment supplies the content.
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        BattleDragonGateFragment battleDragonGateFragment = (BattleDragonGateFragment)getSupportFragmentManager().
                findFragmentById(android.R.id.content);
        // After recreation the fragment manager restores the fragment, so a fresh one is created
        // and added only when the container is empty.
        if (battleDragonGateFragment == null) {
            battleDragonGateFragment = BattleDragonGateFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), battleDragonGateFragment, android.R.id.content);
        }
    }
}
