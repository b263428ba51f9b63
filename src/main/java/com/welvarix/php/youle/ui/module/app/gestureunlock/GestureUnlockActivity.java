/*
 * Hosts the gesture unlock fragment in the window's content container, adding it only when none is
 * already there. It ignores the back button, so the screen cannot be left by pressing back.
 */
package com.welvarix.php.youle.ui.module.app.gestureunlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class GestureUnlockActivity extends BaseActivity {

    /**
     * 获取跳转调用意图
     *
     * @param context 上下文对象
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, GestureUnlockActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        GestureUnlockFragment gestureUnlockFragment = (GestureUnlockFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (gestureUnlockFragment == null) {
            gestureUnlockFragment = GestureUnlockFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), gestureUnlockFragment, android.R.id.content);
        }
    }

    /**
     * Empty override that does not call super, so back presses do nothing here and the user must
     * unlock or switch to account login.
     */
    @Override
    public void onBackPressed() {

    }
}
