/*
 * Opens the message centre with an unread count. getCallingIntent stores it as the "number" extra,
 * and initViewsAndEvents passes it to a MessageFragment in the content area, reusing the restored
 * one after recreation.
 */
package com.welvarix.php.youle.ui.module.usercenter.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class MessageActivity extends BaseActivity {
    public static Intent getCallingIntent(Context context, int number) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("number", number);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        MessageFragment messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (messageFragment == null) {
            // A missing extra yields 0, which becomes the inbox page's count.
            int number = getIntent().getIntExtra("number", 0);
            messageFragment = MessageFragment.newInstance(number);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), messageFragment, android.R.id.content);
        }
    }
}
