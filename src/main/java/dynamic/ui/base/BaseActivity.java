/*
 * Base for the app's activities. onCreate locks the screen to portrait, then inflates the layout a
 * subclass names and lets it bind views before its own setup runs. Subclasses fill in hook methods
 * instead of overriding onCreate, and can ask whether the app's process is in the foreground.
 */
package dynamic.ui.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

/**
 * Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  锁定竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A layout id of 0, the default, skips both setContentView and bindViews.
        // initViewsAndEvents still runs, so subclasses that build views in code can do it there.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
            bindViews();
        }
        initViewsAndEvents(savedInstanceState);
    }

    protected int getContentViewLayoutID() {
        return 0;
    }

    protected String getPageName() {
        return null;
    }

    protected void bindViews() {

    }

    protected void initViewsAndEvents(Bundle savedInstanceState) {

    }

    /**
     * Returns true only when a running process named after the package reports foreground
     * importance. A null process list counts as background.
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                return true;
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
