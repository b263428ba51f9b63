/*
 * Hosts the gesture-validation screen: getCallingIntent builds the intent that opens it, and on
 * setup it places a ValidateGestureFragment in the activity's content container.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword.validate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class ValidateGestureActivity extends BaseActivity {

    /**
     * 返回启动手势验证界面的意图，{@link ValidateGestureActivity}
     *
     * @param context 上下文
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, ValidateGestureActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The existing fragment is looked up first so a restored activity reuses the one the
        // fragment manager re-attached instead of adding a second copy on top.
        ValidateGestureFragment gestureUnlockFragment = (ValidateGestureFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (gestureUnlockFragment == null) {
            gestureUnlockFragment = ValidateGestureFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    gestureUnlockFragment, android.R.id.content);
        }
    }
}
