/*
 * Base class for the app's activities. onCreate runs the pullScreenSet hook before the framework's
 * creation step and records the activity on the application. It then sets the layout and optional
 * ButterKnife bindings, and finally calls the initViewsAndEvents hook. onResume and onPause
 * forward to Bugtags, JPush and Umeng, with Umeng page timing only for a non-empty page name. The
 * static AppApplication.isGestureLockChecked flag links onStop and onResume across all subclasses.
 * onStop clears it and saves a moment when the app leaves the foreground. The next resume may then
 * open the gesture unlock screen.
 */
package com.welvarix.php.youle.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bugtags.library.Bugtags;
import com.welvarix.commonlibrary.utils.AppUtils;
import com.welvarix.php.youle.AppApplication;
import com.welvarix.php.youle.data.source.interfaces.GestureLockDataSource;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.di.DataSourceInjection;
import com.welvarix.php.youle.ui.module.app.gestureunlock.GestureUnlockActivity;
import com.welvarix.php.youle.ui.module.app.splash.SplashActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有Activity的父类
 *
 */
public abstract class BaseActivity extends AppCompatActivity{

    private Unbinder mUnbinder;

    /**
     * Returning 0, the default, makes onCreate skip both setContentView and view binding;
     * subclasses override this to supply a layout resource.
     */
    protected int getContentViewLayoutID() {
        return 0;
    }

    /**
     * 此页面名称，用于统计友盟页面访问量
     */
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so an override acts before the framework's own creation
        // step; the default does nothing.
        pullScreenSet();
        super.onCreate(savedInstanceState);
        // Set here and again in onResume, so the application's current activity is whichever
        // subclass was created or resumed most recently.
        this.getAppApplication().setCurActivity(this);
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
            // Binding needs the content view to be set first, and happens only when isBindView()
            // returns true, which it does not by default.
            bindViews();
        }

        //设置MobclickAgent统计场景
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Called last, after the layout and any bindings exist, so subclass setup can use bound
        // views.
        initViewsAndEvents(savedInstanceState);
    }

    protected void pullScreenSet() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        this.getAppApplication().setCurActivity(this);
        Bugtags.onResume(this);
        //极光
        JPushInterface.onResume(this);

        // A null or empty page name skips page timing; onPause uses the same check, so onPageStart
        // and onPageEnd stay paired.
        if (!TextUtils.isEmpty(getPageName()))
            MobclickAgent.onPageStart(getPageName()); // 统计页面
        MobclickAgent.onResume(this); //友盟timer
        // Runs on every resume after the SDK calls; the gate inside limits the check to once per
        // time the app was sent to the background.
        openGesture(this);
    }

    /**
     * AppApplication.isGestureLockChecked works as a gate. The first resume that sees it false
     * sets it and checks the gesture lock. Later resumes skip the check while it stays true.
     */
    private void openGesture(Context context) {
        if (!AppApplication.isGestureLockChecked) {
            // Set before any other check, so later resumes skip the check even when no unlock
            // screen is shown, until onStop clears the flag again.
            AppApplication.isGestureLockChecked = true;
            GestureLockDataSource mGestureLockDataSource = DataSourceInjection.provideGestureLockLocalDataSource(context);
            // An empty or null token means no logged-in user, and then the unlock screen is never
            // opened.
            String token = ReqArgsLocalDataSource.getInstance(this.getAppApplication()).getToken();
            //只有开启手势并且10分钟才弹出
            if (!TextUtils.isEmpty(token) && mGestureLockDataSource.isGestureLockEnabled()) {
                String className = context.getClass().getName();
                // Compares class names so that resuming the unlock screen or the splash screen
                // never opens another unlock screen on top of itself.
                if (!TextUtils.equals(GestureUnlockActivity.class.getName(), className) && !TextUtils.equals(SplashActivity.class.getName(), className)) {
                    if(mGestureLockDataSource.isOnBackgroundOverTenMinutes()){
                        Bundle bundle = new Bundle();
                        // Tells the unlock screen it was opened from an ordinary page rather than
                        // from the splash screen.
                        bundle.putBoolean("isFromSplashPage", false);
                        Navigator.navigateToGestureUnlock(this, bundle);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
        //极光
        JPushInterface.onPause(this);

        if (!TextUtils.isEmpty(getPageName()))
            MobclickAgent.onPageEnd(getPageName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // The gate is reset only when AppUtils.isAppForeground() returns false; otherwise onStop
        // leaves the flag and the saved moment untouched.
        if (!AppUtils.isAppForeground()) {
            MobclickAgent.onEvent(this, "app_background");
            // The next resume checks the gesture lock again, against the moment saved here.
            AppApplication.isGestureLockChecked = false;
            DataSourceInjection.provideGestureLockLocalDataSource(this).saveOnSwitchToBackgroundMoment();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder stays null when binding was off, so the guarded unbind then does nothing.
        unBindView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to Bugtags before normal dispatch, and the dispatch result is
        // returned unchanged.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    protected void initViewsAndEvents(Bundle savedInstanceState) {
    }

    public AppApplication getAppApplication() {
        // The cast assumes the application class is AppApplication; any other application class
        // throws ClassCastException here.
        return (AppApplication) getApplication();
    }

    private void bindViews() {
        if (isBindView()) {
            mUnbinder = ButterKnife.bind(this);
        }
    }

    private void unBindView() {
        if (isBindView() && mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected boolean isBindView() {
        return false;
    }
}
