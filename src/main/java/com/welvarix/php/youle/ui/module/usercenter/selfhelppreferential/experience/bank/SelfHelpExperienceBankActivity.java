/*
 * Hosts the experience bank screen by putting one SelfHelpExperienceBankFragment into the window's
 * content container. getCallingIntent builds the explicit intent that starts this screen.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * Describe: 体验金
 */

public class SelfHelpExperienceBankActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SelfHelpExperienceBankActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The fragment is looked up first so that, when the activity is recreated, the fragment
        // the FragmentManager restored is reused rather than a second one being stacked on top of
        // it.
        SelfHelpExperienceBankFragment selfHelpExperienceBankFragment =
                (SelfHelpExperienceBankFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (selfHelpExperienceBankFragment == null) {
            selfHelpExperienceBankFragment = SelfHelpExperienceBankFragment.newInstance();
            //添加到activity中
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), selfHelpExperienceBankFragment, android.R.id.content);
        }
    }
}
