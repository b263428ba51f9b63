/*
 * Hosts the client-download screen by placing a ClientDownloadsFragment into android.R.id.content,
 * the window's content view, rather than into a view of its own layout.
 */
package com.welvarix.php.youle.ui.module.usercenter.clientdownloads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * @describe 客户端下载主Activity
 */

public class ClientDownloadsActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context){
        return new Intent(context,ClientDownloadsActivity.class);
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        ClientDownloadsFragment clientDownloadsFragment = (ClientDownloadsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // After a configuration change the fragment manager has already restored the fragment, so
        // a new one is added only when none is found.
        if (clientDownloadsFragment == null){
            clientDownloadsFragment = ClientDownloadsFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),clientDownloadsFragment,android.R.id.content);
        }
    }
}
