/*
 * Hosts a DemoFragment in the window's content container, reusing one already attached there
 * instead of adding a second copy.
 */
package com.welvarix.php.youle.ui.module.app.demo;

import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class DemoActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        // No layout ID is supplied; the screen's content comes from the fragment placed in
        // android.R.id.content.
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        DemoFragment demoFragment= (DemoFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if(demoFragment==null){
            demoFragment=DemoFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),demoFragment,android.R.id.content);
        }
    }
}
