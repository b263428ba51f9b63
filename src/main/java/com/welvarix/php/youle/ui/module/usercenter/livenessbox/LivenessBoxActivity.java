/*
 * Hosts the liveness box screen by placing a LivenessBoxFragment in the window's root content
 * container, android.R.id.content. The activity sets no layout of its own and returns id 0.
 * getCallingIntent gives callers an explicit Intent to start it.
 */
package com.welvarix.php.youle.ui.module.usercenter.livenessbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class LivenessBoxActivity extends BaseActivity{

        @Override
        protected int getContentViewLayoutID() {
            return 0;
        }

        /**
         * Builds an explicit Intent with no extras. The caller starts it.
         */
        public static Intent getCallingIntent(Context context) {
            Intent intent = new Intent(context, LivenessBoxActivity.class);
            return intent;
        }

        @Override
        protected void initViewsAndEvents(Bundle savedInstanceState) {
            // After the base setup, a fragment already in android.R.id.content is reused. One can
            // be there when the fragment manager restores the activity after recreation. Only a
            // first creation adds a new fragment, so a second copy is never stacked on top.
            super.initViewsAndEvents(savedInstanceState);
            //查询碎片Fragement
            LivenessBoxFragment livenessBoxFragment = (LivenessBoxFragment) getSupportFragmentManager()
                    .findFragmentById(android.R.id.content);
            // 判断碎片是否创建
            if (livenessBoxFragment == null) {
                // Create the fragment
                livenessBoxFragment = LivenessBoxFragment.newInstance();
                //加载fragement
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), livenessBoxFragment, android.R.id.content);
            }

        }
}
