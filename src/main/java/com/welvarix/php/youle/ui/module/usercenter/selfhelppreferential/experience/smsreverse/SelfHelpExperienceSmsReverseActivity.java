/*
 * Hosts the screen that displays a code and a phone number for self-help account opening.
 * getCallingIntent builds the explicit intent to this activity, and initViewsAndEvents attaches a
 * SelfHelpExperienceSmsReverseFragment to the content container.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.smsreverse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 自助开户获取验证码界面
 */

public class SelfHelpExperienceSmsReverseActivity extends BaseActivity {
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();

        intent.setClass(context, SelfHelpExperienceSmsReverseActivity.class);

        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        SelfHelpExperienceSmsReverseFragment selfHelpExperienceSmsReverseFragment =
                (SelfHelpExperienceSmsReverseFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);

        // The fragment is created only when none is attached, so an instance restored after
        // recreation is kept rather than duplicated.
        if (selfHelpExperienceSmsReverseFragment == null) {
            selfHelpExperienceSmsReverseFragment = SelfHelpExperienceSmsReverseFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), selfHelpExperienceSmsReverseFragment, android.R.id.content);
        }
    }
}
