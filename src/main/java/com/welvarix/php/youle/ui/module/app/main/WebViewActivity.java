/*
 * Hosts a WebViewFragment that fills the activity's content area and forwards activity results to
 * it. initViewsAndEvents reuses a fragment already in android.R.id.content and adds a new one only
 * when none is found. pullScreenSet reads the optional "fullScreen" intent extra to decide whether
 * the window drops its title bar and goes fullscreen.
 */
package com.welvarix.php.youle.ui.module.app.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.Window;
import android.view.WindowManager;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;
import com.welvarix.php.youle.utils.GLogger;

public class WebViewActivity extends BaseActivity {

    private WebViewFragment webViewFragment;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        //获取fragment
        webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Looking the fragment up first avoids adding a second copy when the system has already
        // restored one along with the activity state.
        if (webViewFragment == null) {
            // Create the fragment
            webViewFragment = WebViewFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                getSupportFragmentManager(), webViewFragment, android.R.id.content);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GLogger.i("WebViewActivity","onActivityResult requestCode:"+requestCode+",resultCode:"+resultCode);
        // webViewFragment is assigned in initViewsAndEvents, so forwarding relies on that method
        // having run before any result comes back.
        webViewFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void pullScreenSet() {
        super.pullScreenSet();
        try{
            // Without extras, the default applies, so the window drops its title and is
            // fullscreen.
            boolean   fullScreen = getIntent().getBooleanExtra("fullScreen", true);
            if (fullScreen) {//此方式虚拟按键无法隐藏
                // requestWindowFeature throws if content has already been set; the surrounding
                // catch then leaves the window as it was.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }catch(Exception e){

        }

    }
}
