/*
 * Hosts BetQuotaQueryFragment directly in the window's content container, and getCallingIntent
 * builds the intent that starts it.
 */
package com.welvarix.php.youle.ui.module.usercenter.betquotaquery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class BetQuotaQueryActivity extends BaseActivity {
    public static Intent getCallingIntent(Context context) {
        Intent callingIntent = new Intent(context, BetQuotaQueryActivity.class);
        return callingIntent;
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // An existing fragment is looked up first, so after recreation the instance the
        // FragmentManager restored is reused instead of a second copy being added on top.
        BetQuotaQueryFragment betQuotaQueryFragment = (BetQuotaQueryFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (null == betQuotaQueryFragment) {
            betQuotaQueryFragment = BetQuotaQueryFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), betQuotaQueryFragment, android.R.id.content);
        }
    }
}
