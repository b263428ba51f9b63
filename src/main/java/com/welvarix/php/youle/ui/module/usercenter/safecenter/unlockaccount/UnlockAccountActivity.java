/*
 * Hosts the unlock-account screen by placing an UnlockAccountFragment in the activity's content
 * area.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 账号解锁界面
 */
public class UnlockAccountActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // Set up the UnlockAccountFragment.
        UnlockAccountFragment unlockAccountFragment =
                (UnlockAccountFragment) getSupportFragmentManager()
                        .findFragmentById(android.R.id.content);
        // After recreation, the fragment manager restores the earlier fragment, so a new one is
        // added only when none is found; this avoids a duplicate.
        if (unlockAccountFragment == null) {
            // Create the fragment
            unlockAccountFragment = UnlockAccountFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    unlockAccountFragment, android.R.id.content);
        }
    }
}
