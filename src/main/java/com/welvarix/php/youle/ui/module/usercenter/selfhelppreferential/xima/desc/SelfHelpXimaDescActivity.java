/*
 * Hosts the xima description fragment in the activity's content container. A new instance is added
 * only when the fragment manager has none there, so recreation does not stack a second copy on top
 * of the restored one.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class SelfHelpXimaDescActivity extends BaseActivity {

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        SelfHelpXimaDescFragment fragment = (SelfHelpXimaDescFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = SelfHelpXimaDescFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, android.R.id.content);
        }
    }
}
