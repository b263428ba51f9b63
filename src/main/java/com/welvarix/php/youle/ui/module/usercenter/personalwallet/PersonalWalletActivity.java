/*
 * Hosts the wallet screen as one fragment placed straight into the window's content container,
 * with no layout of its own.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class PersonalWalletActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return 0;  //do not use loigc by layout
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The fragment is looked up first because a recreated activity already has it restored by
        // the fragment manager, and adding another would stack a second copy.
        PersonalWalletFragment personalWalletFragment =
                (PersonalWalletFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if(personalWalletFragment == null){
            personalWalletFragment = PersonalWalletFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    personalWalletFragment, android.R.id.content);
        }
    }
}
