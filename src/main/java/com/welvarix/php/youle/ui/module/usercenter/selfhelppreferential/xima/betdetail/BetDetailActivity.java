/*
 * Hosts the bet-detail fragment in the activity's content container, and builds the extras bundle
 * whose platform string the fragment later reads from the launching intent.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.betdetail;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class BetDetailActivity extends BaseActivity {

    /**
     * The key must stay "platform", because BetDetailFragment reads the same key with
     * getIntent().getStringExtra.
     */
    public static Bundle getData(String platform) {
        Bundle data = new Bundle();
        data.putString("platform", platform);
        return data;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        BetDetailFragment fragment = (BetDetailFragment)
                getSupportFragmentManager().findFragmentById(android.R.id.content);
        // After recreation the fragment manager restores the old fragment, so a new one is added
        // only when none is found, which avoids stacking two copies.
        if (fragment == null) {
            fragment = BetDetailFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, android.R.id.content);
        }
    }
}
