/*
 * Hosts the gesture-password settings screen by placing one GesturePasswordFragment in the
 * activity's content view; getCallingIntent builds the intent that opens it.
 */
package com.welvarix.php.youle.ui.module.usercenter.gesturepassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 应用中手势密码设置页
 */

public class GesturePasswordActivity extends BaseActivity {

  public static Intent getCallingIntent(Context context) {
    return new Intent(context, GesturePasswordActivity.class);
  }

  @Override protected void initViewsAndEvents(Bundle savedInstanceState) {
    super.initViewsAndEvents(savedInstanceState);

    GesturePasswordFragment gesturePasswordFragment =
        (GesturePasswordFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    // After recreation the fragment manager restores the previous fragment, so a new one is added
    // only when none is found and copies don't stack.
    if (null == gesturePasswordFragment) {
      gesturePasswordFragment = GesturePasswordFragment.newInstance();
      ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), gesturePasswordFragment,
          android.R.id.content);
    }
  }
}
