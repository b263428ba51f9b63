/*
 * Hosts the suggestion screen by placing a single SuggestionFragment in the activity's root
 * content container.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class SuggestionActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        SuggestionFragment suggestionFragment =
                (SuggestionFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // After a configuration change the existing fragment is found here, so a new one is added
        // only when none is attached yet.
        if (suggestionFragment == null) {
            suggestionFragment = SuggestionFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    suggestionFragment, android.R.id.content);
        }
    }
}
