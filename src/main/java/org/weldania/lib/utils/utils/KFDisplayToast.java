package org.weldania.lib.utils.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A helper class to easily display toast on the connection thread.
 * 
 */
public final class KFDisplayToast implements Runnable 
{
    private final String mText;
    private final Context mCtx;
    private final boolean mShowPrefix;
    private final String mExtraInfo;

    /** Create a new toast which can be shown on any thread */
    public KFDisplayToast(String text, String extrainfo,  Context ctx, boolean showPrefix) 
    {
        mText = text;
        mCtx = ctx;
        mExtraInfo = extrainfo;
        mShowPrefix = showPrefix;
    }

    /**
     * run() calls Toast.makeText, so it has to be posted to a thread with a Looper, such as
     * through a main-thread Handler.
     */
    @Override
    public void run() {
        String toastMsg = mShowPrefix ? CSConst.APP_NAME + ": " : "";
        int duration = Toast.LENGTH_SHORT;
        // Extra info adds a second line and switches to the long duration.
        if (mExtraInfo == null) {
            toastMsg += mText;
        } else {
            toastMsg += mText + "\n" + mExtraInfo;
            duration = Toast.LENGTH_LONG;
        }
        Toast toast = Toast.makeText(mCtx, toastMsg, duration);
        toast.show();
    }
}
