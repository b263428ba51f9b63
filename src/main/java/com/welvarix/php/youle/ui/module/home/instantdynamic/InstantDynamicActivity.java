/*
 * Hosts the instant-dynamic screen by placing its fragment in the activity's root content
 * container. The fragment manager is checked first. A fragment it already holds there, for example
 * after the activity is recreated, is reused instead of adding a second copy.
 */
package com.welvarix.php.youle.ui.module.home.instantdynamic;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class InstantDynamicActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        InstantDynamicFragment instantDynamicFragment = (InstantDynamicFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (instantDynamicFragment == null) {
            instantDynamicFragment = InstantDynamicFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), instantDynamicFragment, android.R.id.content);
        }
    }
}
