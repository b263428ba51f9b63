/*
 * Hosts the birthday gift screen by placing its fragment in the window's content area;
 * getCallingIntent builds the intent that starts it.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.birthdaygift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class BirthdayGiftActivity extends BaseActivity {
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, BirthdayGiftActivity.class);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        // After recreation the fragment already attached to android.R.id.content is restored, so a
        // new one is added only when none is found, which avoids two stacked copies.
        BirthdayGiftFragment fragment = (BirthdayGiftFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = BirthdayGiftFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, android.R.id.content);
        }
    }
}
