/*
 * Hosts the fragment that shows the blocked-location screen and keeps the user on it by consuming
 * the back key. getCallingIntent carries no extras, so callers must add the "LimitBean" extra that
 * the fragment reads.
 */
package com.welvarix.php.youle.ui.module.app.iplimit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class IpLimitActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, IpLimitActivity.class);
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        IpLimitFragment ipLimitFragment = (IpLimitFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // A fragment restored after recreation is reused rather than a second one being added.
        if (ipLimitFragment == null) {
            ipLimitFragment = IpLimitFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), ipLimitFragment, android.R.id.content);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow the back key so the limit screen cannot be left
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only back on key-down is consumed; other keys and back key-up go to the default
            // handling.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
