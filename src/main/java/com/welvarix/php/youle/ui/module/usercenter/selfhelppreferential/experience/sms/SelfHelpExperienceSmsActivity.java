/*
 * Hosts the SMS verify-code step of self-help account opening. getCallingIntent builds an explicit
 * intent to this activity, and initViewsAndEvents puts a SelfHelpExperienceSmsFragment in the
 * content container.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 自助开户获取验证码界面
 */

public class SelfHelpExperienceSmsActivity extends BaseActivity {
    /**
     * Callers may add a "type" int extra, which the fragment reads later; when the extra is absent
     * it falls back to TYPE_EXPERIENCE.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();

        intent.setClass(context, SelfHelpExperienceSmsActivity.class);

        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        SelfHelpExperienceSmsFragment selfHelpExperienceSmsFragment =
                (SelfHelpExperienceSmsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);

        // A new fragment is added only when none is attached, so a fragment restored after
        // recreation is reused rather than stacked twice.
        if (selfHelpExperienceSmsFragment == null) {
            selfHelpExperienceSmsFragment = SelfHelpExperienceSmsFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), selfHelpExperienceSmsFragment, android.R.id.content);
        }
    }
}
