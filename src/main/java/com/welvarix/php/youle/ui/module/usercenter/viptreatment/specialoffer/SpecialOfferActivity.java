/*
 * Hosts the special-offer fragment in the content container and supplies the Intent that opens
 * this screen.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.specialoffer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class SpecialOfferActivity extends BaseActivity {
    /**
     * Explicit Intent carrying no extras.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, SpecialOfferActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // After recreation the restored fragment is found here. Creating a new one only when the
        // lookup is null keeps a single instance in the container.
        SpecialOfferFragment specialOfferFragment = (SpecialOfferFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (specialOfferFragment == null) {
            specialOfferFragment = SpecialOfferFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), specialOfferFragment, android.R.id.content);
        }
    }
}
