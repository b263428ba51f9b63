/*
 * Opens the self-help deposit screen: getCallingIntent targets this activity, and
 * initViewsAndEvents places SelfHelpDepositFragment in android.R.id.content.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 自助优惠 - 自助存款
 */
public class SelfHelpDepositActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context){
        Intent intent = new Intent();
        intent.setClass(context,SelfHelpDepositActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        SelfHelpDepositFragment selfHelpDepositFragment = (SelfHelpDepositFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Adds the fragment only when none was restored into the content area, so recreation does
        // not stack a second copy.
        if (selfHelpDepositFragment == null) {
            selfHelpDepositFragment = SelfHelpDepositFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), selfHelpDepositFragment, android.R.id.content);
        }
    }
}
