package com.welvarix.php.youle;

import com.bumptech.glide.request.target.ViewTarget;
import com.welvarix.php.youle.ui.base.BaseActivity;
import com.welvarix.php.youle.utils.MomentEventHandler;
import com.welvarix.youle.R;

import base.SeaGuestApplication;
import org.weldania.lib.utils.apis.CSHttpApis;

/**
 * The app's Application. The moments part's setup (request queue, preferences, screen size, image
 * loader) comes from SeaGuestApplication; this class sets up the chat SDK's OkGo, keeps the
 * activity in front and routes the moments part's status events (IP limit, re-login) to the main
 * app's screens.
 */
public class AppApplication extends SeaGuestApplication {

    /**
     * False until the first activity resumes after a process start; BaseActivity uses it to check
     * the gesture lock once.
     */
    public static boolean isGestureLockChecked;

    /**
     * True after the process (re)starts, until HomePresenterImpl has logged in again by token.
     */
    public boolean PROCESS_RESTART_TAG = true;

    private BaseActivity mCurActivity;

    // Glide keeps its request under this id, leaving the plain view tag to the screens. Once per
    // process (Glide refuses a second call), hence not in onCreate, which tests run per test.
    static {
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CSHttpApis.initOKGo(this);
        new MomentEventHandler(this).registerEvent();
    }

    public void setCurActivity(BaseActivity activity) {
        mCurActivity = activity;
    }

    public BaseActivity getCurActivity() {
        return mCurActivity;
    }
}
