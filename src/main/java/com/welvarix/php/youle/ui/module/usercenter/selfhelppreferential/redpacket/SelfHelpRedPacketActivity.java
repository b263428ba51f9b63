/*
 * Hosts the self-service red packet screen: it supplies an explicit intent for launching it and
 * places the red packet fragment into the activity's content area.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 自助红包
 */

public class SelfHelpRedPacketActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SelfHelpRedPacketActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        SelfHelpRedPacketFragment selfHelpRedPacketFragment = (SelfHelpRedPacketFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // After recreation the fragment manager restores the earlier fragment into
        // android.R.id.content. A new one is therefore created and added only when none is found,
        // since adding unconditionally would stack a second copy.
        if (selfHelpRedPacketFragment == null) {
            selfHelpRedPacketFragment = SelfHelpRedPacketFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), selfHelpRedPacketFragment, android.R.id.content);
        }
    }
}
