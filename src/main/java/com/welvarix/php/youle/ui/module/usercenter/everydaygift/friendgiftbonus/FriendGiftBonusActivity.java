/*
 * Hosts the friend gift bonus screen by putting one FriendGiftBonusFragment in the window's
 * content container. The activity only creates it on first launch.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.friendgiftbonus;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * PHP好友禮金
 */

public class FriendGiftBonusActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        // No layout of its own is returned, because the fragment is added straight into
        // android.R.id.content.
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Looking the fragment up in the content container first means a restored fragment is
        // reused after recreation, so a second copy is never stacked on top.
        FriendGiftBonusFragment friendGiftBonusFragment = (FriendGiftBonusFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (friendGiftBonusFragment == null) {
            // Create the fragment
            friendGiftBonusFragment = FriendGiftBonusFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), friendGiftBonusFragment, android.R.id.content);
        }
    }
}
